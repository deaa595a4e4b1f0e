// Stand-in for AppLovin MAX's MaxNativeAdView (the stand-in never creates one).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    private MaxNativeAdView(Context context) {
        super(context);
    }
}
