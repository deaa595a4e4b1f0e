// Stand-in for Audience Network's InterstitialAd: a load never completes and calls no listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    @Override
    public void loadAd() {
    }

    public void show() {
    }

    @Override
    public void destroy() {
    }
}
