/*
 * Shows a static full-screen help layout and loads a banner ad into its banner container when
 * created. An interstitial is created at the same time but is only loaded, never shown, and the
 * load happens when the user presses back.
 */
package com.elvelor.daily;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;

public class HowtouseActivity extends BaseActivity{

    public AdView bannerAd;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed(), so the load starts while the activity is already
        // finishing.
        interstitialAd.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bannerAd = new AdView(this, "YOUR_HOWTOUSE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Created here but not loaded until onBackPressed.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
    }
}
