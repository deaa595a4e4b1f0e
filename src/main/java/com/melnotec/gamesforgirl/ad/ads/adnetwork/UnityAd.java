/*
 * Wraps the Unity Ads SDK for one activity: a banner that is loaded into a caller-supplied frame
 * and later shown or hidden, and an interstitial whose readiness is tracked in a boolean flag. The
 * flag becomes true only in the load listener. The show listener clears it on every show event
 * and, after a failure or a completed show, requests the next load, so one call to
 * createInterstitial keeps an interstitial cycling. The SDK initialize call is made only in
 * createBanner.
 */
package com.melnotec.gamesforgirl.ad.ads.adnetwork;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityAd {
    private static final String TAG = "UnityAd";
    private final Activity activity;
    /**
     * Passed as the test-mode argument to UnityAds.initialize; being a final false, live ads are
     * requested.
     */
    private final boolean testMode = false;
    private final IUnityAdsLoadListener interstitialLoadListener;
    private final IUnityAdsShowListener interstitialShowListener;
    private BannerView bannerView;
    /**
     * adInterstitialAdLoaded is the only readiness signal showInterstitialAd checks; it is set
     * true by onUnityAdsAdLoaded and reset to false by a load failure and by each show callback.
     */
    private boolean adInterstitialAdLoaded = false, adRewardedVideoAdLoaded = false;

    public UnityAd(Activity activity) {
        this.activity = activity;
        // Each load failure logs the error and immediately issues another load request for the
        // same placement, with no delay or retry count.
        interstitialLoadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                adInterstitialAdLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                adInterstitialAdLoaded = false;
                requestNewInterstitial();
            }
        };
        // Every show callback clears the flag so the same loaded ad cannot be shown twice. Only
        // failure and completion request a new load; start and click do not, because completion
        // follows them.
        interstitialShowListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                adInterstitialAdLoaded = false;
                requestNewInterstitial();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
                adInterstitialAdLoaded = false;
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
                adInterstitialAdLoaded = false;
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
                adInterstitialAdLoaded = false;
                requestNewInterstitial();
            }
        };
    }

    public void createBanner(final FrameLayout adFrame) {
        // The game ID and all placement IDs come from AdsConfig.firebaseAdsData, so that object
        // must be populated before this runs.
        UnityAds.initialize(activity , AdsConfig.firebaseAdsData.getUnityGameID(), testMode);
        // The banner size is fixed at 320x50 whatever the frame size.
        bannerView = new BannerView(activity, AdsConfig.firebaseAdsData.getUnityAdBannerUnitId(), new UnityBannerSize(320, 50));
        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                Log.d(TAG, "onBannerLoaded: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! unity banner loaded");
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                Log.d(TAG, "onBannerLoaded: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! unity banner failed");
            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }
        });
        // The banner listener only logs, so a failed banner stays in the frame with no retry.
        bannerView.load();
        adFrame.addView(bannerView);
    }


    /**
     * Does nothing if createBanner has not run yet. Uses INVISIBLE rather than GONE, so the hidden
     * banner keeps its layout space; a banner that is GONE is not made visible by show=true.
     */
    public void showBannerAd(final boolean show) {
        if (bannerView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        if (!bannerView.isEnabled()) {
                            bannerView.setEnabled(true);
                        }
                        if (bannerView.getVisibility() == View.INVISIBLE) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (bannerView.isEnabled()) {
                            bannerView.setEnabled(false);
                        }
                        if (bannerView.getVisibility() != View.INVISIBLE) {
                            bannerView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    public void createInterstitial() {
        requestNewInterstitial();
    }

    /**
     * The result arrives asynchronously through interstitialLoadListener, which sets the flag or
     * retries.
     */
    private void requestNewInterstitial() {

        UnityAds.load(AdsConfig.firebaseAdsData.getUnityAdInterUnitId(), interstitialLoadListener);
    }

    public void showInterstitialAd() {
        // When no ad is loaded the call is silently ignored; AdsConfig.swapInterAdsMode runs only
        // when a show is actually attempted.
        if (isInterstitialAdLoaded()) {
            AdsConfig.swapInterAdsMode();
            UnityAds.show(activity, AdsConfig.firebaseAdsData.getUnityAdInterUnitId(), new UnityAdsShowOptions(), interstitialShowListener);
        }
    }

    public boolean isInterstitialAdLoaded() {
        return adInterstitialAdLoaded;
    }

    public interface Callback {
        void onAdLoaded();

        void onAdFailedToLoad();

        void onRewarded(Boolean premiumUser);
    }
}
