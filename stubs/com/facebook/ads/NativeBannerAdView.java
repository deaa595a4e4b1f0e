// Stand-in for Audience Network's NativeBannerAdView template renderer: renders a plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }

    public enum Type {
        HEIGHT_100
    }
}
