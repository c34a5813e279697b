/*
 * Presents a fixed list of text entries and, on a tap, passes the chosen entry to NoeActivity
 * under the extra "key" before closing itself. Interstitial loads happen in onCreate, onResume and
 * onItemClick, all using the one InterstitialAd made in onCreate. Every load that completes is
 * displayed straight away from onAdLoaded, so the number of loads decides the number of ads.
 * onInterstitialDisplayed and onResume share skipResumeLoad so that a shown ad does not trigger
 * another load when this screen comes back to the front.
 */
package com.elvelor.daily;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.TextListAdapter;
import com.mirinix.realcashplaygames.LoginActivity.Util;

/**
 * Shows the fixed text list. Tapping an entry opens NoeActivity with that entry and closes this
 * screen. An interstitial is requested on create, on a resume that follows neither create nor an
 * interstitial, and after each tap.
 */
public class ShyriActivity extends BaseActivity implements InterstitialAd.InterstitialShowAdConfig, AdapterView.OnItemClickListener {

    /**
     * Built once in onCreate; onResume and onItemClick load into this same object rather than
     * making new ones.
     */
    public InterstitialAd interstitialAd;
    public ListView listView;
    /**
     * Eight entries, each made of several lines joined with \n, and the last two start with a
     * newline. The adapter gets this array in onCreate and onItemClick indexes it with the tapped
     * position, so the rows and the array must keep the same order.
     */
    public String[] array = {
            "\u0915\u0930 \u0926\u0947 \u0928\u095b\u0930\u0947 \u0915\u0930\u092e \u092e\u0941\u091d \u092a\u0930,\n" +
                    "\u092e\u0948\u0902 \u0924\u0941\u091d\u092a\u0947 \u0910\u0924\u092c\u093e\u0930 \u0915\u0930 \u0926\u0942\u0901,\n" +
                    "\u0926\u0940\u0935\u093e\u0928\u093e \u0939\u0942\u0901 \u0924\u0947\u0930\u093e \u0910\u0938\u093e,\n" +
                    "\u0915\u093f \u0926\u0940\u0935\u093e\u0928\u0917\u0940 \u0915\u0940 \u0939\u0926 \u0915\u094b \u092a\u093e\u0930 \u0915\u0930 \u0926\u0942\u0901,",
            "\u092e\u0941\u091d\u0947  \u0909\u0926\u093e\u0938  \u0926\u0947\u0916  \u0915\u0930  \u0909\u0938\u0928\u0947  \u0915\u0939\u093e  \u092e\u0947\u0930\u0947  \u0939\u094b\u0924\u0947  \u0939\u0941\u090f  \u0924\u0941\u092e\u094d\u0939\u0947  \u0915\u094b\u0908  \u0926\u0941\u0903\u0916  \u0928\u0939\u0940\u0902  \u0926\u0947  \u0938\u0915\u0924\u093e ,\n" +
                    "\u092b\u093f\u0930  \u0915\u0941\u091b  \u0910\u0938\u093e  \u0939\u0940  \u0939\u0941\u0906  \u092c\u093e\u0926  \u092e\u0947\u0902  \u091c\u093f\u0924\u0928\u0947  \u092d\u0940  \u0926\u0941\u0903\u0916  \u092e\u093f\u0932\u0947  \u0938\u092c  \u0909\u0938\u0940  \u0915\u0947  \u0939\u0941\u090f",
            "\u092c\u095c\u0940  \u0909\u0926\u093e\u0938  \u0939\u0948  \u095b\u093f\u0902\u0926\u0917\u0940  \u0924\u0947\u0930\u0947  \u092c\u093f\u0928  \u0928\u0939\u0940\u0902  \u0939\u0948  \u0915\u0941\u091b  \u092e\u0947\u0930\u0947  \u092a\u093e\u0938  \u0924\u0947\u0930\u0947  \u092c\u093f\u0928\n" +
                    "\u0905\u0901\u0927\u0947\u0930\u093e  \u0939\u094b  \u092f\u093e  \u0939\u094b  \u0909\u091c\u093e\u0932\u093e .. \u0906\u0924\u093e  \u0928\u0939\u0940\u0902  \u0915\u0941\u091b  \u092c\u0940  \u0930\u093e\u0938  \u0924\u0947\u0930\u0947  \u092c\u093f\u0928",
            "\u0938\u0915\u0942\u0928 \u092e\u093f\u0932\u0924\u093e \u0939\u0948 \u091c\u092c \u0909\u0928\u0938\u0947 \u092c\u093e\u0924 \u0939\u094b\u0924\u0940 \u0939\u0948, \u0939\u095b\u093e\u0930 \u0930\u093e\u0924\u094b\u0902 \u092e\u0947\u0902 \u0935\u094b \u090f\u0915 \u0930\u093e\u0924 \u0939\u094b\u0924\u0940 \u0939\u0948,\n" +
                    "\u0928\u093f\u0917\u093e\u0939 \u0909\u0920\u093e\u0915\u0930 \u091c\u092c \u0926\u0947\u0916\u0924\u0947 \u0939\u0948\u0902 \u0935\u094b \u092e\u0947\u0930\u0940 \u0924\u0930\u092b, \u092e\u0947\u0930\u0947 \u0932\u093f\u090f \u0935\u094b \u0939\u0940 \u092a\u0932 \u092a\u0942\u0930\u0940 \u0915\u093e\u092f\u0928\u093e\u0924 \u0939\u094b\u0924\u0940 \u0939\u0948\u0964",
            "\u092e\u0941\u0939\u092c\u094d\u092c\u0924 \u0915\u0940 \u0907\u0928\u094d\u0924\u093f\u0939\u093e\u0902 \u0928 \u092a\u0942\u091b\u093f\u092f\u0947, \u0907\u0938 \u092a\u094d\u092f\u093e\u0930 \u0915\u0940 \u0935\u091c\u0939 \u0928 \u092a\u0942\u091b\u093f\u092f\u0947,\n" +
                    "\u0939\u0930 \u0938\u093e\u0902\u0938 \u092e\u0947 \u0938\u092e\u093e\u092f\u0947 \u0930\u0939\u0924\u0947 \u0939\u094b.. \u0915\u0939\u093e\u0902 \u092c\u0938\u0947 \u0939\u094b \u0924\u0941\u092e \u091c\u0917\u0939 \u0928 \u092a\u0942\u091b\u093f\u092f\u0947\u0964",
            "\u0939\u0930  \u0915\u0926\u092e  \u0939\u0930  \u092a\u0932  \u0938\u093e\u0925  \u0939\u0948 , \u0926\u0942\u0930  \u0939\u094b\u0915\u0930  \u092d\u0940  \u0939\u092e  \u0906\u092a\u0915\u0947  \u092a\u093e\u0938  \u0939\u0948 ,\n" +
                    "\u0906\u092a\u0915\u094b  \u0939\u094b  \u0928  \u0939\u094b  \u092a\u0930  \u0939\u092e\u0947  \u0906\u092a\u0915\u0940  \u0915\u0938\u092e , \u0906\u092a\u0915\u0940  \u0915\u092e\u0940  \u0915\u093e  \u0939\u0930  \u092a\u0932  \u090f\u0939\u0938\u093e\u0938  \u0939\u0948 .",
            "\n" +
                    "\u0907\u0938 \u0938\u0947 \u092a\u0939\u0932\u0947 \u0915\u0940 \u0938\u093e\u0930\u0947 \u0916\u094d\u0935\u093e\u092c \u091f\u0942\u091f \u091c\u093e\u090f\u0901, \u0914\u0930 \u092f\u0939 \u095b\u093f\u0928\u094d\u0926\u0917\u0940 \u0939\u092e \u0938\u0947 \u0930\u0942\u0920 \u091c\u093e\u090f,\n" +
                    "\u090f\u0915 \u0926\u0941\u0938\u0930\u0947 \u0915\u0947 \u092a\u094d\u092f\u093e\u0930 \u092e\u0947\u0902 \u0916\u094b \u091c\u093e\u090f\u0901 \u0907\u0938 \u0915\u0926\u0930, \u0915\u0947 \u0939\u092e \u0938\u093e\u0930\u0947 \u095a\u092e\u094b\u0902 \u0915\u094b \u092d\u0942\u0932 \u091c\u093e\u090f\u0901!",
            "\n" +
                    "\u0909\u0928\u0915\u0947 \u0926\u0940\u0926\u093e\u0930 \u0915\u0947 \u0932\u093f\u090f \u0926\u093f\u0932 \u0924\u095c\u092a\u0924\u093e \u0939\u0948, \u0909\u0928\u0915\u0947 \u0907\u0902\u0924\u091c\u093e\u0930 \u092e\u0947\u0902 \u0926\u093f\u0932 \u0924\u0930\u0938\u0924\u093e \u0939\u0948,\n" +
                    "\u0915\u094d\u092f\u093e \u0915\u0939\u0947\u0902 \u0907\u0938 \u0915\u092e\u094d\u092c\u0916\u094d\u0924 \u0926\u093f\u0932 \u0915\u094b.. \u0905\u092a\u0928\u093e \u0939\u094b \u0915\u0930 \u0915\u093f\u0938\u0940 \u0914\u0930 \u0915\u0947 \u0932\u093f\u090f \u0927\u095c\u0915\u0924\u093e \u0939\u0948\u0964"
    };
    public String logTag = "ShriActivity";

    /**
     * Kept as a field so the load in onItemClick can pass the same callbacks as the first load in
     * onCreate.
     */
    public InterstitialAdListener adListener;
    // The first resume follows onCreate's load, and a later one may follow a shown interstitial.
    public boolean skipResumeLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shyri);
        listView = findViewById(R.id.lis);
        // The adapter and onItemClick read the same array, which is what makes position i in a
        // click map to that row's text.
        TextListAdapter adapter = new TextListAdapter(this, array);
        listView.setAdapter(adapter);
        // Clicks arrive at onItemClick below, since the activity itself is the listener.
        listView.setOnItemClickListener(this);

        interstitialAd = new InterstitialAd(this, "YOUR_SHYRI_INTERSTITIAL_PLACEMENT_ID");
        adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
                // Set when the ad appears, before its screen is closed. The onResume that runs on
                // return therefore finds it true, skips one load and clears it.
                skipResumeLoad = true;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            // Nothing retries here. After a failed load, the next attempt comes only from a later
            // onResume or a tap.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
                // Showing at once means each finished load puts an ad on screen, which is why
                // loads are held back in onResume.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };
        // First load of the screen, handing the built config, the shared listener and the ad
        // object to Util.loadInterstitial.
        Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, whose load is in flight then, and after a shown
        // interstitial. Neither loads: each completed load shows an ad at once, so that would show
        // a second one, and so on without end.
        if (!skipResumeLoad) {
            // Unlike onCreate and onItemClick, this calls loadAd() directly, without a config from
            // buildLoadAdConfig.
            interstitialAd.loadAd();
        }
        // Cleared on every resume. Trace: the first resume after create skips the load and clears
        // the flag. Leaving for another app and returning starts a load. That ad displays and sets
        // the flag to true, so the resume after closing it skips the load and clears the flag
        // again.
        skipResumeLoad = false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // i is the tapped row's position and indexes array directly; the entry's text, line breaks
        // included, is sent as the "key" extra.
        Intent intent = new Intent(this, NoeActivity.class);
        intent.putExtra("key", array[i]);
        startActivity(intent);
        // finish() ends this instance after NoeActivity is started, so it does not stay beneath it
        // on the back stack.
        finish();
        // This load starts after finish(). When it completes, onAdLoaded still calls show on this
        // same InterstitialAd.
        Util.loadInterstitial(interstitialAd.buildLoadAdConfig(), adListener, interstitialAd);
    }
}
