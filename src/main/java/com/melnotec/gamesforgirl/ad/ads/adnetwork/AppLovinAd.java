package com.melnotec.gamesforgirl.ad.ads.adnetwork;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;

/**
 * Wraps AppLovin MAX for one activity: a banner and a native ad placed into caller frames, and an
 * interstitial whose readiness is tracked in a flag that the SDK listener updates. The SDK itself
 * is initialized by App.
 */
public class AppLovinAd {
    private static final String TAG = "AppLovinAd";
    private final Activity mActivity;
    private MaxAdView mAdView;
    private MaxNativeAdLoader mNativeAdLoader;
    private MaxInterstitialAd mInterstitialAd;
    private boolean adInterstitialAdLoaded = false;

    public AppLovinAd(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The banner is added to the frame at once; the frame is shown only when the SDK reports the
     * ad loaded.
     */
    public void createBanner(final FrameLayout frameLayout) {
        mAdView = new MaxAdView(AdsConfig.firebaseAdsData.getApplovinBannerUnitId(), mActivity);
        mAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }
        });
        frameLayout.addView(mAdView);
        mAdView.loadAd();
    }

    /**
     * On load the frame's content is replaced by the SDK's native template view, and the frame is
     * shown.
     */
    public void createNativeAd(final FrameLayout frameLayout) {
        mNativeAdLoader = new MaxNativeAdLoader(AdsConfig.firebaseAdsData.getApplovinNativeUnitId(), mActivity);
        mNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        mNativeAdLoader.loadAd();
    }

    /**
     * The interstitial object is built once; later calls only request a new ad.
     */
    public void createInterstitial() {
        if (mInterstitialAd == null) {
            mInterstitialAd = new MaxInterstitialAd(AdsConfig.firebaseAdsData.getApplovinInterstitialUnitId(), mActivity);
            mInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    adInterstitialAdLoaded = true;
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // The next interstitial is requested once this one closes.
                    mInterstitialAd.loadAd();
                }
            });
        }
        mInterstitialAd.loadAd();
    }

    public boolean isInterstitialAdLoaded() {
        return adInterstitialAdLoaded;
    }

    public void showInterstitialAd() {
        if (isInterstitialAdLoaded()) {
            // The ads mode in AdsConfig is swapped only when an ad is actually shown.
            AdsConfig.swapInterAdsMode();
            // Cleared before showing, so the same ad cannot be shown twice.
            adInterstitialAdLoaded = false;
            mInterstitialAd.showAd();
        }
    }

    public void onActivityDestroyed() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mNativeAdLoader != null) {
            mNativeAdLoader.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }
}
