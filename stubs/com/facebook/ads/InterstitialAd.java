// Stand-in for the Audience Network ad SDK's InterstitialAd: there is no ad network here. The ad
// has one listener: a load with a config sets it (a null one too), a load without keeps it. Each
// load is filled as a test ad is, once the main looper turns: the ad is then ready and the
// listener, if there is one, hears onAdLoaded. show() uses the ready ad up and tells the listener
// onInterstitialDisplayed. Nothing is put on screen.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean adLoaded;
    private InterstitialAdListener listener;

    /**
     * Context and placement id are both ignored here, while the SDK's InterstitialAd uses the
     * placement id to request an ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * A load that keeps the listener that an earlier config set.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /**
     * Returns false, doing nothing, when no ad is ready.
     */
    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        /**
         * A null listener leaves the ad with none, so its loads tell no one.
         */
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public interface InterstitialShowAdConfig {
    }
}
