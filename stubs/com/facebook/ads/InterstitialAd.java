// Stand-in for the Audience Network ad SDK's InterstitialAd: there is no ad network here. Each
// load is filled as a test ad is, once the main looper turns: the ad is then ready and the load's
// listener, if it has one, hears onAdLoaded. show() uses the ready ad up and tells the listener
// of the load that made it ready onInterstitialDisplayed. Nothing is put on screen.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean adLoaded;
    private InterstitialAdListener readyListener;

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * A load without a listener.
     */
    public void loadAd() {
        loadAd(new InterstitialLoadAdConfig(null));
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener listener = config.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adLoaded = true;
                readyListener = listener;
                if (listener != null) {
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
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
        InterstitialAdListener listener = readyListener;
        readyListener = null;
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
         * A null listener makes a load that tells no one.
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
