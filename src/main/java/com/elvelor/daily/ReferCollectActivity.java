/*
 * Collects an optional referral code before the user reaches MainActivity, showing two banner ads
 * meanwhile. A submit with a non-empty code and a live connection builds a POST form request
 * carrying the current date, the current time, the code and the stored phone number. It queues
 * that request on the app-wide queue and moves on to MainActivity without waiting for the reply,
 * which goes to ReferCodeResponseListener or ReferErrorListener. Skipping takes the same route to
 * MainActivity but sends nothing.
 */
package com.elvelor.daily;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mirinix.realcashplaygames.LoginActivity.ReferErrorListener;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.Request;
import com.mirinix.realcashplaygames.LoginActivity.AppUtils;
import com.mirinix.realcashplaygames.LoginActivity.StringRequest;
import com.mirinix.realcashplaygames.LoginActivity.ReferCodeResponseListener;
import com.mirinix.realcashplaygames.LoginActivity.Util;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReferCollectActivity extends BaseActivity {

    public String referCode;
    /**
     * Created in onCreate; each exit path only calls loadAd on it.
     */
    public InterstitialAd interstitialAd;
    public Intent nextIntent;
    public EditText referCodeField ;
    public Button submitButton,skipButton;
    public AdView bannerAd, secondBannerAd;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        interstitialAd.loadAd();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_collect);

        // Full-screen mode hides the status bar for this window.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Instantiate a AdView object.
         bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout  adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();


        // Instantiate a AdView object.
        secondBannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer1 = findViewById(R.id.banner_container1);

        // Add the ad view to your activity layout
        adContainer1.addView(secondBannerAd);

        // Request an ad
        secondBannerAd.loadAd();

        LinearLayout layout = findViewById(R.id.mainLinearlayout);
        // Hides the soft keyboard on any touch of the root layout. Returning false leaves the
        // event unconsumed, so normal touch handling still runs.
        layout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch (View view, MotionEvent motionEvent){

                AppUtils.hideKeyboard(ReferCollectActivity.this);
                return false;
            }
        });

        // The AppPreferences constructor runs before the static editor is used, here and again in
        // the submit handler.
        new AppPreferences(this);
        // Written with the value 2 every time this screen is created. commit() saves it
        // synchronously before the views are wired up.
        AppPreferences.editor.putInt("referCodeActivityCheck",2);
        AppPreferences.editor.commit();
        referCodeField = findViewById(R.id.ReferCodeEdittext);
        submitButton = findViewById(R.id.referSubmitButton);
        skipButton = findViewById(R.id.skipCodeShareButton);
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                referCode = referCodeField.getText().toString();
                // Only an empty field is rejected; a code of spaces still gets sent.
                if (referCode.isEmpty()) {
                    referCodeField.setError("Eter Refer Code");
                } else {
                    if (AppUtils.isNetworkConnected(ReferCollectActivity.this)) {
                        // Day-month-year with dashes, for the "date" form part.
                        String DATE_FORMAT_1 = "dd-MM-yyyy";
                        SimpleDateFormat df1 = new SimpleDateFormat(DATE_FORMAT_1);
                        String date = df1.format(new Date());

                        //Set Time
                        Format formatter;
                        Date time = new Date();
                        // 12-hour clock with seconds and an AM/PM marker, in the default locale,
                        // for the "time" form part.
                        formatter = new SimpleDateFormat("hh:mm:ss a");
                        String time1 = formatter.format(time);
                        // Reads the field again, so it holds the same text as referCode.
                        String rCode = referCodeField.getText().toString();
                        String url="https://server.example/JSONCheckRC.php";
                        // Method 1 is POST
                        final Request strReq = new StringRequest(1, url,
                                new ReferCodeResponseListener(ReferCollectActivity.this), new ReferErrorListener());

                        new AppPreferences(ReferCollectActivity.this);
                        SharedPreferences prefs = AppPreferences.prefs;
                        // Phone number saved under "usernumber"; a fixed default is sent if none
                        // was stored.
                        String nmbr = prefs.getString("usernumber", "8888888888");
                        // Each value goes in as a text/plain part keyed date, time, rcode and
                        // umno.
                        Util.putFormPart("text/plain", date, strReq.formParts, "date");
                        Util.putFormPart("text/plain", time1, strReq.formParts, "time");
                        Util.putFormPart("text/plain", rCode, strReq.formParts, "rcode");
                        Util.putFormPart("text/plain", nmbr, strReq.formParts, "umno");
                        // Put straight into the parts map as one more part named Content-Type.
                        strReq.formParts.put("Content-Type", new Request.FormPart("text/plain", "application/json; charset=utf-8"));

                        // Adding request to request queue
                        MyApplication.getInstance().addToRequestQueue(strReq);
                        Log.e("Res","onErrorResponse: "+date+"  "+ time1+"  "+rCode+"  "+nmbr);

                        // Navigation does not depend on whether the server accepts the code.
                        nextIntent = new Intent(ReferCollectActivity.this,MainActivity.class);
                        interstitialAd.loadAd();
                        startActivity(nextIntent);
                        interstitialAd.loadAd();
                        finish();

                    } else {
                        // Offline: nothing is sent and the user stays on this screen.
                        AppUtils.showNoInternetDialog(ReferCollectActivity.this);
                    }
                }

            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit as a successful submit, minus the request.
                nextIntent = new Intent(ReferCollectActivity.this,MainActivity.class);
                interstitialAd.loadAd();
                startActivity(nextIntent);
                interstitialAd.loadAd();
                finish();
            }
        });
    }
}
