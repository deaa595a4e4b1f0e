package com.melnotec.gamesforgirl.ad.ads.adnetwork;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;

/**
 * Wraps AdMob for one activity: a banner or rectangle and a native ad placed into caller frames,
 * an interstitial that counts as loaded once the SDK hands it over, and a rewarded video. The SDK
 * itself is initialized by App.
 */
public class AdmobAd {
    private static final String TAG = "AdmobAd";
    private final Activity mActivity;
    private AdView mAdView;
    private FrameLayout mNativeFrame;
    private NativeAd mNativeAd;
    /**
     * Set only by the SDK's load callback, and cleared when the ad is shown.
     */
    private InterstitialAd mInterstitialAd;

    public AdmobAd(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The banner is added to the frame at once; the frame is shown only when the SDK reports the
     * ad loaded.
     */
    public void createBanner(final FrameLayout frameLayout, BannerSize bannerSize) {
        mAdView = new AdView(mActivity);
        mAdView.setAdSize(bannerSize == BannerSize.RECTANGLE ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
        mAdView.setAdUnitId(AdsConfig.firebaseAdsData.getAdmobBannerUnitId());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
        frameLayout.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing until createBanner has run. Hiding uses INVISIBLE, as in UnityAd.
     */
    public void showBannerAd(boolean show) {
        if (mAdView != null) {
            showView(mActivity, mAdView, show);
        }
    }

    /**
     * Only the medium layout exists, so nativeSize selects nothing. On load the frame's content is
     * replaced by the ad's headline in a NativeAdView, and the frame is shown.
     */
    public void createNative(final FrameLayout frameLayout, NativeSize nativeSize) {
        mNativeFrame = frameLayout;
        AdLoader adLoader = new AdLoader.Builder(mActivity, AdsConfig.firebaseAdsData.getAdmobNativeUnitId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        mNativeAd = nativeAd;
                        NativeAdView adView = new NativeAdView(mActivity);
                        TextView headline = new TextView(mActivity);
                        headline.setText(nativeAd.getHeadline());
                        adView.addView(headline);
                        adView.setNativeAd(nativeAd);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Acts on the native frame; does nothing until createNative has run.
     */
    public void showNativeAd(boolean show) {
        if (mNativeFrame != null) {
            showView(mActivity, mNativeFrame, show);
        }
    }

    public void createInterstitial() {
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        InterstitialAd.load(mActivity, AdsConfig.firebaseAdsData.getAdmobInterUnitId(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The next interstitial is requested once this one closes.
                        requestNewInterstitial();
                    }
                });
                mInterstitialAd = interstitialAd;
            }
        });
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null;
    }

    public void showInterstitialAd() {
        if (isInterstitialAdLoaded()) {
            // The ads mode in AdsConfig is swapped only when an ad is actually shown.
            AdsConfig.swapInterAdsMode();
            InterstitialAd interstitialAd = mInterstitialAd;
            // Cleared before showing, so the same ad cannot be shown twice.
            mInterstitialAd = null;
            interstitialAd.show(mActivity);
        }
    }

    /**
     * Loads a rewarded video and shows it as soon as it arrives. Nothing in the app reads the
     * reward, so it is only logged.
     */
    public void showRewardedVideo() {
        RewardedAd.load(mActivity, AdsConfig.firebaseAdsData.getAdmobRewardedUnitId(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                rewardedAd.show(mActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d(TAG, "onUserEarnedReward");
                    }
                });
            }
        });
    }

    public void onMainPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public void onMainResume() {
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void onMainDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    /**
     * View changes are posted to the UI thread. Showing only undoes INVISIBLE, so a view set to
     * GONE elsewhere stays GONE. FacebookAd shows its views the same way.
     */
    static void showView(Activity activity, final View view, final boolean show) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (view.getVisibility() == View.INVISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (view.getVisibility() != View.INVISIBLE) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    public enum NativeSize {
        MEDIUM
    }
}
