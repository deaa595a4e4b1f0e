// Stand-in for Unity Ads' IUnityAdsInitializationListener (never called by the stand-in).
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
