// Stand-in for AppLovin MAX's MaxInterstitialAd: a load never completes and calls no listener.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
