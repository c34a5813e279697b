/*
 * Shows the user's name, the stored number, the coin balance and its value at 1000 coins per unit,
 * under one banner ad. Values are read once in onCreate and are not refreshed on resume.
 */
package com.elvelor.daily;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;

public class ProflieActivity extends BaseActivity {
    public AdView bannerAdView;

    public TextView nameTextView,emailTextView,coinTextView,rupiyTextView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proflie);
        bannerAdView=new AdView(this,"YOUR_BANNER_PLACEMENT_ID",AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        linearLayout.addView(bannerAdView);
        // Request an ad
        bannerAdView.loadAd();

        nameTextView= findViewById(R.id.nam);
        emailTextView= findViewById(R.id.ema);
        coinTextView= findViewById(R.id.coi);
        rupiyTextView= findViewById(R.id.rup);

        // AppPreferences.prefs must already exist, since this activity does not construct
        // AppPreferences; "usernumber" is what fills the email view.
        String name=AppPreferences.prefs.getString("username","Name");
        String email=AppPreferences.prefs.getString("usernumber","Number");

        nameTextView.setText(name);
        emailTextView.setText(email);

        CoinStore coinStore=new CoinStore(ProflieActivity.this);

        String cointCount =coinStore.getCoinCount();
        String coinTotal =coinStore.getCoinTotal();
        Log.e("COINNNN", "CoinCount: " + cointCount+"   "+coinTotal);

        // Same choice as on the home screen: the total, else the count, else "00".
        if (coinTotal == null){
            if (cointCount == null){
                coinTextView.setText("00");
            }else{
                coinTextView.setText(cointCount);
            }

        }else{

            coinTextView.setText(coinTotal);
        }

        // For example, "500" shows 0.5; non-numeric stored text makes Float.valueOf throw
        // NumberFormatException.
        Float coinF=Float.valueOf(coinTextView.getText().toString());
        Float rupiyF =coinF / 1000;
        rupiyTextView.setText(String.valueOf(rupiyF));
    }
}
