/*
 * Wraps one FrameLayout ad view, fixed at construction and exposed through a getter.
 */
package com.melnotec.gamesforgirl.model;

import android.widget.FrameLayout;

public class NativeAd {
    private final FrameLayout adView;

    public NativeAd(FrameLayout adView) {
        this.adView = adView;
    }

    public FrameLayout getAdView() {
        return adView;
    }
}
