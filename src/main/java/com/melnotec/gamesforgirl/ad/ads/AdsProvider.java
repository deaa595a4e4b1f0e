/*
 * Routes ad requests to six network wrappers using mode strings in the shared
 * AdsConfig.firebaseAdsData, which it reads on every call, so banner, native, rectangle,
 * interstitial and rewarded placements follow whatever configuration is current. Interstitials are
 * preloaded by createInterstitialAds and shown by showInterstitialAds. That method tries the
 * primary network, then the mix network through showInterTwo, then the local ad. When a counted
 * primary ad is not ready, it runs dialogLoading, which waits on AdsManager and re-enters the same
 * show path. The InterstitialCallback passed to showInterstitialAds is kept in a field that
 * dialogLoading and showInterTwo use, and the static AdsConfig.adCounter is shared by every
 * instance.
 */
package com.melnotec.gamesforgirl.ad.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.melnotec.gamesforgirl.ad.ads.adnetwork.AdmobAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.AppLovinAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.BannerSize;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.FacebookAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.IronSourceAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.LocalAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.UnityAd;

public class AdsProvider {

    private static final String TAG = "AdsProvider";

    private final Activity mActivity;

    private final AdmobAd mAdmobAd;
    private final FacebookAd mFacebookAd;
    private final AppLovinAd mAppLovinAd;
    private final UnityAd mUnityAd;
    private final IronSourceAd mIronSourceAd;
    private final LocalAd mLocalAd;
    /**
     * Replaced on every showInterstitialAds call, even with null. dialogLoading and showInterTwo
     * call through it, so they depend on an earlier showInterstitialAds having stored a non-null
     * callback.
     */
    private InterstitialCallback interstitialCallback;

    /**
     * The timeout and loading-dialog flag are not used here except to be handed to each AdsManager
     * that dialogLoading creates.
     */
    private final int mTimeOut;
    private final boolean mShowLoading;


    /**
     * Builds one wrapper per network up front, all bound to the same activity, so every later
     * method works on these instances and the interstitials they preload.
     */
    public AdsProvider(Activity activity, int timeOut, boolean showLoading) {
        mActivity = activity;
        mAdmobAd = new AdmobAd(activity);
        mFacebookAd = new FacebookAd(activity);
        mAppLovinAd = new AppLovinAd(activity);
        mUnityAd = new UnityAd(activity);
        mIronSourceAd = new IronSourceAd(activity);
        mLocalAd = new LocalAd(activity);
        mTimeOut = timeOut;
        mShowLoading = showLoading;
    }



    /**
     * Puts the caller into its loading state and runs an AdsManager over all six wrappers. Its
     * callback clears the loading state. On true, it retries the uncounted show path, which walks
     * primary, mix and local ads. On false, it preloads fresh interstitials, resumes the caller,
     * and shows the local ad if one is ready. It reads the interstitialCallback field, so it needs
     * a non-null callback stored by showInterstitialAds beforehand.
     */
    public void dialogLoading() {
        interstitialCallback.setLoadingSate(true);
        new AdsManager(mActivity, mTimeOut, mAdmobAd, mFacebookAd, mAppLovinAd, mUnityAd, mIronSourceAd, mLocalAd, new AdsManager.Callback() {
            @Override
            public void processData(Boolean status) {
                interstitialCallback.setLoadingSate(false);

                if (status) {
                    showInterstitialAds(false, interstitialCallback);
                } else {
                    createInterstitialAds();
                    interstitialCallback.executeAfterAd();

                    if (mLocalAd.isInterstitialAdLoaded())
                        mLocalAd.showInterstitialAd();
                }
            }
        }, mShowLoading).execute();
    }

    // Creates native ads for the configured network
    public void createNativeAds(FrameLayout frameLayoutAds, AdmobAd.NativeSize nativeSize) {

        // With no configuration nothing is created. The checks are separate ifs against one value,
        // so at most one network matches, and an unrecognised mode leaves the frame empty.
        if (AdsConfig.firebaseAdsData != null) {

            if (AdsConfig.firebaseAdsData.getModeAdsNative().equals("admob")) {
                mAdmobAd.createNative(frameLayoutAds, nativeSize);
                mAdmobAd.showNativeAd(true);
            }

            if (AdsConfig.firebaseAdsData.getModeAdsNative().equals("facebook")) {
                mFacebookAd.createNative(frameLayoutAds);
                mFacebookAd.showNativeAd(true);
            }


            if (AdsConfig.firebaseAdsData.getModeAdsNative().equals("localAd")) {
                 mLocalAd.createNativeAd(frameLayoutAds);
            }
            if (AdsConfig.firebaseAdsData.getModeAdsNative().equals("applovin")) {
                mAppLovinAd.createNativeAd(frameLayoutAds);
                Log.d(TAG, "createNativeAds: &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& applovin is here !");
            }

            // The unity and ironsource native modes fill the frame with a banner instead,
            // ironsource at RECTANGLE size.
            if (AdsConfig.firebaseAdsData.getModeAdsNative().equals("unity")) {
                mUnityAd.createBanner(frameLayoutAds);
                mUnityAd.showBannerAd(true);
            }
            if (AdsConfig.firebaseAdsData.getModeAdsNative().equals("ironsource")) {
                mIronSourceAd.createBanner(frameLayoutAds, BannerSize.RECTANGLE);
            }

        }
    }

    // Creates banner ads for the configured network
    public void createBannerAds(FrameLayout frameLayoutAds) {

        if (AdsConfig.firebaseAdsData != null) {

            if (AdsConfig.firebaseAdsData.getModeAdsBanner().equals("admob")) {
                mAdmobAd.createBanner(frameLayoutAds, BannerSize.BANNER);
                mAdmobAd.showBannerAd(true);
            }

            if (AdsConfig.firebaseAdsData.getModeAdsBanner().equals("facebook")) {
                // In facebook mode the native-banner flag picks between a native banner and a
                // standard BANNER-size ad.
                if (AdsConfig.firebaseAdsData.isModeAdsNativeBanner()) {
                    mFacebookAd.createNativeBanner(frameLayoutAds);
                } else {
                    mFacebookAd.createBanner(frameLayoutAds, BannerSize.BANNER);
                    mFacebookAd.showBannerAd(true);
                }
            }

            if (AdsConfig.firebaseAdsData.getModeAdsBanner().equals("applovin")) {
                mAppLovinAd.createBanner(frameLayoutAds);
            }

            if (AdsConfig.firebaseAdsData.getModeAdsBanner().equals("unity")) {
                mUnityAd.createBanner(frameLayoutAds);
                mUnityAd.showBannerAd(true);
            }
            if (AdsConfig.firebaseAdsData.getModeAdsBanner().equals("ironsource")) {
                mIronSourceAd.createBanner(frameLayoutAds, BannerSize.BANNER);
            }

        }
    }

    // Creates medium rectangle ads for the configured network
    public void createMediumRectangleAds(FrameLayout frameLayoutAds) {

        // Only admob, facebook and ironsource have a rectangle branch; any other mode creates
        // nothing.
        if (AdsConfig.firebaseAdsData != null) {

            if (AdsConfig.firebaseAdsData.getModeAdsMediumRectangle().equals("admob")) {
                mAdmobAd.createBanner(frameLayoutAds, BannerSize.RECTANGLE);
                mAdmobAd.showBannerAd(true);
            }

            if (AdsConfig.firebaseAdsData.getModeAdsMediumRectangle().equals("facebook")) {
                mFacebookAd.createBanner(frameLayoutAds, BannerSize.RECTANGLE);
                mFacebookAd.showBannerAd(true);
            }
            if (AdsConfig.firebaseAdsData.getModeAdsMediumRectangle().equals("ironsource")) {
                mIronSourceAd.createBanner(frameLayoutAds, BannerSize.RECTANGLE);
            }

        }
    }

    // Pre-create Interstitial Ads
    public void createInterstitialAds() {

        if (AdsConfig.firebaseAdsData != null) {

            // A network is preloaded if it is either the primary or the mix interstitial network.
            // When the two differ, two networks load, e.g. primary admob and mix facebook preload
            // both of those.
            if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("admob") ||
                    AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("admob")) {

                mAdmobAd.createInterstitial();
            }

            if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("facebook") ||
                    AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("facebook")) {

                mFacebookAd.createInterstitial();
            }

            if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("applovin") ||
                    AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("applovin")) {

                mAppLovinAd.createInterstitial();
            }

            if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("unity") ||
                    AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("unity")) {

                mUnityAd.createInterstitial();
            }
            if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("ironsource") ||
                    AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("ironsource")) {
                mIronSourceAd.createInterstitial();
            }

            // The local interstitial is preloaded whenever a configuration exists, since the
            // fallback paths in showInterTwo and dialogLoading end with it.
            mLocalAd.createInterstitial();

        }
    }

    // Show Interstitial Ads (supports a click counter; if the ad is not loaded, starts the loading dialog)
    public void showInterstitialAds(boolean counter, final InterstitialCallback interstitialCallback) {

        // Stored before the null check, so a null argument clears the field and the call then does
        // nothing.
        this.interstitialCallback = interstitialCallback;

        if (interstitialCallback != null) {
            if (counter) {
                // The counter runs from 1 to maxCount and wraps to 1 when a call starts at
                // maxCount. With maxCount 3 and adCounter 1, the next call gives 2 and the caller
                // resumes with no ad. The call after that gives 3, an ad is attempted, and the
                // counter resets to 1 if it is shown. If the ad was not loaded, adCounter stays 3,
                // so the next call wraps it to 1 and makes no attempt.
                if (AdsConfig.adCounter != AdsConfig.maxCount) {
                    AdsConfig.adCounter++;
                } else {
                    AdsConfig.adCounter = 1;
                }

                if (AdsConfig.firebaseAdsData != null &&
                        AdsConfig.adCounter == AdsConfig.maxCount) {

                    // On the counted turn only the primary network is tried. If its ad is not
                    // loaded, dialogLoading takes over and resumes the caller later, so each
                    // branch returns to avoid resuming twice.
                    if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("admob")) {

                        if (mAdmobAd.isInterstitialAdLoaded()) {
                            // The caller is resumed before the ad is shown, and every show branch
                            // in this class keeps that order.
                            interstitialCallback.executeAfterAd();
                            mAdmobAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            dialogLoading();
                        }

                        return;
                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("facebook")) {

                        if (mFacebookAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mFacebookAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            dialogLoading();
                        }

                        return;
                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("applovin")) {

                        if (mAppLovinAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mAppLovinAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            dialogLoading();
                        }

                        return;
                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("unity")) {

                        if (mUnityAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mUnityAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            dialogLoading();
                        }

                        return;
                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("ironsource")) {
                        if (mIronSourceAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mIronSourceAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            dialogLoading();
                        }

                        return;
                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("localAd")) {
                        if (mLocalAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mLocalAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            dialogLoading();
                        }

                        return;
                    }

                }

                // Reached on uncounted turns, with no configuration, or when the primary mode
                // matches none of the branches (such as NoThing), so the caller resumes without an
                // ad.
                interstitialCallback.executeAfterAd();
            } else {

                // This path changes adCounter only to reset it after showing. A primary ad that is
                // not loaded falls to showInterTwo instead of the loading dialog.
                if (AdsConfig.firebaseAdsData != null) {

                    // NoThing resumes the caller here and then matches none of the network
                    // branches below.
                    if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals(AdsConfig.NoThing)) {
                        interstitialCallback.executeAfterAd();
                    }

                    if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("admob")) {

                        if (mAdmobAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mAdmobAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            showInterTwo();
                        }
                        return;

                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("facebook")) {

                        if (mFacebookAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mFacebookAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            showInterTwo();
                        }

                        return;

                    }else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("ironsource")) {
                        if (mIronSourceAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mIronSourceAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            showInterTwo();
                        }

                        return;

                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("applovin")) {

                        if (mAppLovinAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mAppLovinAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            showInterTwo();
                        }

                        return;

                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("unity")) {

                        if (mUnityAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mUnityAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            showInterTwo();
                        }
                        return;

                    } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitial().equals("localAd")) {

                        if (mLocalAd.isInterstitialAdLoaded()) {
                            interstitialCallback.executeAfterAd();
                            mLocalAd.showInterstitialAd();
                            AdsConfig.adCounter = 1;
                        } else {
                            showInterTwo();
                        }
                    }

                } else {
                    // Without a configuration the caller simply resumes.
                    interstitialCallback.executeAfterAd();
                }
            }
        }
    }

    // Falls back to the mixed-mode network, then to the local ad
    private void showInterTwo() {

        // Only reached from inside a non-null configuration check, so firebaseAdsData is not
        // checked again here.
        if (AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals(AdsConfig.NoThing)) {
            interstitialCallback.executeAfterAd();
        }

        // A loaded mix-network ad resumes the caller, is shown, and returns before the local
        // fallback. A mix ad that is not loaded drops to the code below.
        if (AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("admob")) {

            if (mAdmobAd.isInterstitialAdLoaded()) {
                interstitialCallback.executeAfterAd();
                mAdmobAd.showInterstitialAd();
                AdsConfig.adCounter = 1;
                return;

            }

        }
        if (AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("facebook")) {

            if (mFacebookAd.isInterstitialAdLoaded()) {
                interstitialCallback.executeAfterAd();
                mFacebookAd.showInterstitialAd();
                AdsConfig.adCounter = 1;
                return;
            }

        } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("ironsource")) {
            if (mIronSourceAd.isInterstitialAdLoaded()) {
                interstitialCallback.executeAfterAd();
                mIronSourceAd.showInterstitialAd();
                AdsConfig.adCounter = 1;
                return;
            }

        } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("applovin")) {

            if (mAppLovinAd.isInterstitialAdLoaded()) {
                interstitialCallback.executeAfterAd();
                mAppLovinAd.showInterstitialAd();
                AdsConfig.adCounter = 1;
                return;
            }

        } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("unity")) {

            if (mUnityAd.isInterstitialAdLoaded()) {
                interstitialCallback.executeAfterAd();
                mUnityAd.showInterstitialAd();
                AdsConfig.adCounter = 1;
                return;
            }
        } else if (AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals("localAd")) {

            if (mLocalAd.isInterstitialAdLoaded()) {
                interstitialCallback.executeAfterAd();
                mLocalAd.showInterstitialAd();
                AdsConfig.adCounter = 1;
                return;
            }
        }

        // Runs whatever the mix mode is. The caller resumes here once, unless NoThing already
        // resumed it above, whether or not the local ad is loaded.
        if (!AdsConfig.firebaseAdsData.getModeAdsInterstitialMix().equals(AdsConfig.NoThing)) {
            interstitialCallback.executeAfterAd();
        }
        // The local ad is shown after the caller has already resumed, and only if it finished
        // loading.
        if (mLocalAd.isInterstitialAdLoaded()) {
            mLocalAd.showInterstitialAd();
            AdsConfig.adCounter = 1;
        }

    }


    // Show Reward Video Ads (only AdMob shows a video)
    public void showRewardedVideoAd() {

        // With no configuration, or with the rewarded mode set to NoThing, unity or anything other
        // than admob, the call returns without effect.
        if (AdsConfig.firebaseAdsData != null) {
            if (AdsConfig.firebaseAdsData.getModeAdsRewarded().equals(AdsConfig.NoThing)) {
            }

            if (AdsConfig.firebaseAdsData.getModeAdsRewarded().equals("admob")) {
                mAdmobAd.showRewardedVideo();
            }

            if (AdsConfig.firebaseAdsData.getModeAdsRewarded().equals("unity")) {
            }

        }
    }

    // Call this method from the activity's onPause
    public void onActivityPaused() {

        // Only the AdMob and IronSource wrappers receive pause and resume; the other wrappers get
        // no lifecycle calls here.
        mAdmobAd.onMainPause();
        mIronSourceAd.onActivityPaused();
    }

    // Call this method from the activity's onResume
    public void onActivityResumed() {

        mAdmobAd.onMainResume();
        mIronSourceAd.onActivityResumed();

    }

    // Please add this method in onDestroy activity to destroy Ads
    public void onActivityDestroyed() {

        // Destroy reaches the AdMob, Facebook, IronSource and AppLovin wrappers; the Unity and
        // local wrappers are not called.
        mAdmobAd.onMainDestroy();
        mFacebookAd.onMainDestroy();
        mIronSourceAd.onActivityDestroyed();
        mAppLovinAd.onActivityDestroyed();
    }


    // Interstitial callback to show dialog loading and resume app if Ads are Close.
    public interface InterstitialCallback {

        /**
         * Lets the app continue. The show paths call it just before displaying an ad, and in place
         * of one when none is shown.
         */
        void executeAfterAd();

        /**
         * Set to true when dialogLoading starts AdsManager and to false when its callback fires.
         */
        void setLoadingSate(boolean state);
    }
}
