/*
 * Wraps the IronSource mediation SDK for one activity. The constructor initializes the banner and
 * interstitial units with the app key from AdsConfig. createBanner builds a banner, attaches it to
 * a caller's FrameLayout and loads it. createInterstitial registers a listener and starts the
 * first interstitial load. After an interstitial closes, the listener loads the next one, so
 * isInterstitialAdLoaded and showInterstitialAd act on one ad that keeps reloading.
 */
package com.melnotec.gamesforgirl.ad.ads.adnetwork;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceAd {
    private static final String TAG = "IronSourceAd";
    /**
     * The activity passed to every SDK call; banners are created against it.
     */
    private final Activity mActivity;

    /**
     * Set by each createBanner call, which replaces any earlier reference, so onActivityDestroyed
     * releases only the most recent banner.
     */
    private IronSourceBannerLayout mBanner;

    public IronSourceAd(Activity activity) {
        this.mActivity = activity;
        // The device advertiser id becomes the SDK user id, and it is set before init runs.
        IronSource.setUserId(IronSource.getAdvertiserId(activity));
        // Falls back to an empty key when the remote ad config has not been fetched yet.
        String appId = AdsConfig.firebaseAdsData != null ? AdsConfig.firebaseAdsData.getIronSourceAppKey() : "";
        // Each ad unit is initialized separately with the same key, and both are initialized
        // before any banner or interstitial is requested.
        IronSource.init(activity, appId, IronSource.AD_UNIT.BANNER);
        IronSource.init(activity, appId, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.getAdvertiserId(activity);
        // Lets the SDK react to connectivity changes while ads load.
        IronSource.shouldTrackNetworkState(activity, true);
    }

    public void createBanner(FrameLayout frameLayout, BannerSize bannerSize) {
        // Only RECTANGLE maps to the medium rectangle size; every other BannerSize value falls
        // back to the standard banner.
        ISBannerSize size = (bannerSize == BannerSize.RECTANGLE) ? ISBannerSize.RECTANGLE : ISBannerSize.BANNER;
        mBanner = IronSource.createBanner(mActivity, size);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        if (mBanner != null) {
            // Index 0 puts the banner beneath any children already in the frame, and MATCH_PARENT
            // makes it fill the frame.
            frameLayout.addView(mBanner, 0, layoutParams);
            // set the banner listener
            mBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // The container becomes visible only once an ad has actually loaded; on
                    // failure its visibility is left as it was.
                    frameLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    Log.d(TAG, "ssssssssssssssssssssssssssssssssssss onBannerAdLoadFailed " + error);

                }

                @Override
                public void onBannerAdClicked() {
                    Log.d(TAG, "onBannerAdClicked");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.d(TAG, "onBannerAdScreenPresented");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.d(TAG, "onBannerAdScreenDismissed");
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.d(TAG, "onBannerAdLeftApplication");
                }
            });

            if (bannerSize == BannerSize.RECTANGLE) {
                // Rectangles load under the named placement; the standard banner uses the default
                // placement.
                IronSource.loadBanner(mBanner, "MediumRectangle");
            } else {
                // for other banner sizes
                IronSource.loadBanner(mBanner);
            }

        } else {
            // Shows the failure on screen rather than leaving the container empty with no sign.
            Toast.makeText(mActivity, "IronSource.createBanner returned null", Toast.LENGTH_LONG).show();
        }

    }

    public void createInterstitial() {
        // This replaces any interstitial listener set earlier, so only the latest call's handlers
        // run.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.d(TAG, "onInterstitialAdReady: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onEroro: !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1");
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                // Requesting the next ad as soon as one closes keeps an interstitial ready for the
                // following showInterstitialAd call.
                loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
        // Starts the first load; until the SDK reports an ad ready, isInterstitialAdLoaded returns
        // false.
        loadInterstitial();
    }

    private void loadInterstitial() {
        IronSource.loadInterstitial();
    }

    public void showInterstitialAd() {
        // No readiness check is made here; isInterstitialAdLoaded reports whether an ad is ready
        // to show.
        IronSource.showInterstitial();
    }

    public boolean isInterstitialAdLoaded() {
        return  IronSource.isInterstitialReady();
    }

    public void onActivityDestroyed() {
        // Meant for activity teardown, after createBanner has set mBanner.
        IronSource.destroyBanner(mBanner);
    }

    public void onActivityPaused() {
    }

    public void onActivityResumed() {
    }
}
