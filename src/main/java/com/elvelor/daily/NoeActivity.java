package com.elvelor.daily;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;

public class NoeActivity extends BaseActivity {
    public AdView bannerAdView1,bannerAdView2,bannerAdView3,bannerAdView4;
    public TextView titleTextView;
    /**
     * Log tag for the interstitial callbacks.
     */
    public String tag="prishayActivity";
    public InterstitialAd interstitialAd;
    /**
     * False until the first onResume, which follows onCreate, has finished.
     */
    public boolean resumedOnce;
    @Override
    public void onBackPressed() {
        // After the default back handling, opens ShyriActivity and finishes; the load issued after
        // finish carries no listener, so nothing here calls show for it.
        super.onBackPressed();
        Intent intent=new Intent(NoeActivity.this,ShyriActivity.class);
        startActivity(intent);
        finish();
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(null).build());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noe);

        titleTextView=findViewById(R.id.dfdf);
        Intent intent=getIntent();

        // If the "key" extra is absent, title is null, and the view shows empty text.
        String title=intent.getStringExtra("key");

        titleTextView.setText(title);

        // Four banners, each added to its own container and loaded as soon as it is attached.
        bannerAdView1=new AdView(this,"YOUR_BANNER_PLACEMENT_ID",AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        linearLayout.addView(bannerAdView1);
        // Request an ad
        bannerAdView1.loadAd();
        bannerAdView2=new AdView(this,"YOUR_BANNER_PLACEMENT_ID",AdSize.BANNER_HEIGHT_50);
        LinearLayout linearLayout1 = findViewById(R.id.banner_container1);
        linearLayout1.addView(bannerAdView2);
        bannerAdView2.loadAd();
        bannerAdView3=new AdView(this,"YOUR_BANNER_PLACEMENT_ID",AdSize.BANNER_HEIGHT_50);
        LinearLayout linearLayout2 = findViewById(R.id.banner_container2);
        linearLayout2.addView(bannerAdView3);
        bannerAdView3.loadAd();
        bannerAdView4=new AdView(this,"YOUR_BANNER_PLACEMENT_ID",AdSize.BANNER_HEIGHT_50);
        LinearLayout linearLayout3 = findViewById(R.id.banner_container3);
        linearLayout3.addView(bannerAdView4);
        bannerAdView4.loadAd();

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

// Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Shows the ad once this load completes.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        // The only load that carries the self-showing listener.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. A load without a listener takes the ad's
        // listener away, so these three wait for a later resume: the first load, which shows the
        // ad, is still in flight then.
        if (resumedOnce) {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(null).build());
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(null).build());
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(null).build());
        }
        // Set after the check, so the call that follows onCreate skips the extra loads.
        resumedOnce = true;
    }
}
