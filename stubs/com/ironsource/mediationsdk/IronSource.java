// Stand-in for IronSource's IronSource: an ad network that never fills; loads never complete and call no listener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Unlike the real SDK, init, load and show calls here do nothing and invoke no listener;
 * isInterstitialReady always returns false.
 */
public class IronSource {

    public static void setUserId(String userId) {
    }

    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public enum AD_UNIT {
        BANNER,
        INTERSTITIAL
    }
}
