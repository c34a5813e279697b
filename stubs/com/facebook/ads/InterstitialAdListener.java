// Stand-in for the Audience Network ad SDK's InterstitialAdListener: the callbacks the screens
// implement. Here only onAdLoaded and onInterstitialDisplayed are ever told anything.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
