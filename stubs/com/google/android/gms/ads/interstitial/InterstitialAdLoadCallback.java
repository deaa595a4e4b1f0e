// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (never called by the stand-in).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
