// Stand-in for Unity Ads' UnityAds: an ad network that never fills; a load never completes and calls no listener.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener initializationListener) {
    }

    public static void load(String placementId, IUnityAdsLoadListener loadListener) {
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener showListener) {
    }

    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
    }

    public enum UnityAdsShowError {
    }

    public enum UnityAdsShowCompletionState {
    }
}
