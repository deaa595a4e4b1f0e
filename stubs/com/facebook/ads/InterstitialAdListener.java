// Stand-in for Audience Network's InterstitialAdListener (never called by the stand-in).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
