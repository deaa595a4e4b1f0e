// Stand-in for AppLovin MAX's MaxNativeAdLoader: a load never completes and calls no listener.
package com.applovin.mediation.nativeAds;

import android.content.Context;

public class MaxNativeAdLoader {

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
