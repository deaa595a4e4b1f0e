package com.melnotec.gamesforgirl.ad.ads.adnetwork;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;

/**
 * Wraps Audience Network for one activity: a banner or rectangle, a native banner and a native ad
 * placed into caller frames, and an interstitial whose readiness is tracked in a flag that the SDK
 * listener updates. The SDK itself is initialized by App.
 */
public class FacebookAd {
    private static final String TAG = "FacebookAd";
    private final Activity mActivity;
    private AdView mAdView;
    private FrameLayout mNativeFrame;
    private NativeAd mNativeAd;
    private NativeBannerAd mNativeBannerAd;
    private InterstitialAd mInterstitialAd;
    private boolean adInterstitialAdLoaded = false;

    public FacebookAd(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Rectangles use the medium-rectangle placement, every other size the banner placement. The
     * view is added to the frame at once; the frame is shown only when the SDK reports the ad
     * loaded.
     */
    public void createBanner(final FrameLayout frameLayout, BannerSize bannerSize) {
        if (bannerSize == BannerSize.RECTANGLE) {
            mAdView = new AdView(mActivity, AdsConfig.firebaseAdsData.getFacebookMediumRectangleUnitId(), AdSize.RECTANGLE_HEIGHT_250);
        } else {
            mAdView = new AdView(mActivity, AdsConfig.firebaseAdsData.getFacebookBannerUnitId(), AdSize.BANNER_HEIGHT_50);
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        frameLayout.addView(mAdView);
        mAdView.loadAd();
    }

    /**
     * Does nothing until createBanner has run. Hiding uses INVISIBLE, as in UnityAd.
     */
    public void showBannerAd(boolean show) {
        if (mAdView != null) {
            AdmobAd.showView(mActivity, mAdView, show);
        }
    }

    /**
     * On load the frame's content is replaced by the SDK's native banner template, and the frame
     * is shown.
     */
    public void createNativeBanner(final FrameLayout frameLayout) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(mActivity, AdsConfig.firebaseAdsData.getFacebookNativeBannerUnitId());
        mNativeBannerAd = nativeBannerAd;
        nativeBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                fillFrame(frameLayout, NativeBannerAdView.render(mActivity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * On load the frame's content is replaced by the SDK's native template, and the frame is
     * shown.
     */
    public void createNative(final FrameLayout frameLayout) {
        mNativeFrame = frameLayout;
        final NativeAd nativeAd = new NativeAd(mActivity, AdsConfig.firebaseAdsData.getFacebookNativeUnitId());
        mNativeAd = nativeAd;
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                fillFrame(frameLayout, NativeAdView.render(mActivity, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Acts on the native frame; does nothing until createNative has run.
     */
    public void showNativeAd(boolean show) {
        if (mNativeFrame != null) {
            AdmobAd.showView(mActivity, mNativeFrame, show);
        }
    }

    /**
     * The interstitial object is built once; later calls only request a new ad.
     */
    public void createInterstitial() {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(mActivity, AdsConfig.firebaseAdsData.getFacebookInterUnitId());
            mInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    adInterstitialAdLoaded = true;
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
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
            mInterstitialAd.show();
        }
    }

    public void onMainDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    private void fillFrame(FrameLayout frameLayout, View adView) {
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        frameLayout.setVisibility(View.VISIBLE);
    }
}
