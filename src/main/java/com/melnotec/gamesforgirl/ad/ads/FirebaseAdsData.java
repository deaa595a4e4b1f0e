/*
 * Holds the ad configuration as one object: per-network unit ids, the IronSource app key and Unity
 * game id, the mode strings that choose a network for each placement, two flags and two pool
 * sizes. Everything is set once through the constructor and read through getters. The exceptions
 * are the primary and mix interstitial modes, which setters can change later. AdsProvider reads
 * the mode strings through AdsConfig.firebaseAdsData on every call, so a setter change affects the
 * next interstitial shown or preloaded.
 */
package com.melnotec.gamesforgirl.ad.ads;

public class FirebaseAdsData {

    /**
     * Unit ids are stored exactly as passed, with no null or empty checks, so a missing id reaches
     * the network wrapper unchanged.
     */
    private final String mFacebookBannerUnitId;
    private final String mFacebookNativeBannerUnitId;
    private final String mFacebookMediumRectangleUnitId;
    private final String mFacebookInterUnitId;
    private final String mFacebookNativeUnitId;


    private final String mAdmobBannerUnitId;
    private final String mAdmobInterUnitId;
    private final String mAdmobNativeUnitId;
    private final String mAdmobRewardedUnitId;

    private final String mApplovinBannerUnitId;
    private final String mApplovinInterstitialUnitId;
    private final String mApplovinNativeUnitId;


    private final String mUnityAdBannerUnitId;
    private final String mUnityAdInterUnitId;
    private final String mUnityAdRewardedUnitId;
    private final String mUnityGameID ;


    /**
     * AdsProvider matches the mode strings with case-sensitive equals against admob, facebook,
     * applovin, unity, ironsource, localAd or AdsConfig.NoThing. Because equals is called on the
     * returned mode, a null mode makes those calls throw.
     */
    private final String mModeAdsNative;
    private final String mModeAdsBanner;
    private final String mModeAdsMediumRectangle;

    /**
     * Left non-final so the setters below can switch the primary and fallback interstitial
     * networks at runtime.
     */
    private String mModeAdsInterstitial;
    private String mModeAdsInterstitialMix;
    private final boolean mEnableMixedMode;
    /**
     * When true and the banner mode is facebook, AdsProvider creates a native banner instead of a
     * standard banner.
     */
    private final boolean mIsModeAdsNativeBanner;
    private final String mModeAdsRewarded;
    private String mModeButtonAdsAction;

    private final String mIronSourceAppKey;
    /**
     * Pool sizes are stored as given, with no range check.
     */
    private final int mInterRepoSize;
    private final int mNativeRepoSize;




    /**
     * The parameter order differs from the field order: AdMob ids come before Facebook ids, and
     * the banner mode comes before the native mode. Most parameters are Strings, so swapping two
     * arguments still compiles and silently misroutes an id or a mode.
     */
    public FirebaseAdsData(String admobBannerUnitId, String admobInterUnitId, String admobNativeUnitId, String admobRewardedUnitId, String facebookBannerUnitId, String facebookNativeBannerUnitId, String facebookMediumRectangleUnitId, String facebookInterUnitId, String facebookNativeUnitId, String applovinBannerUnitId, String applovinInterstitialUnitId, String applovinNativeUnitId, String unityAdBannerUnitId, String unityAdInterUnitId, String unityAdRewardedUnitId, String unityGameID, String modeAdsBanner, String modeAdsNative, String modeAdsMediumRectangle,  String modeAdsInterstitial, String modeAdsInterstitialMix, boolean isModeAdsNativeBanner, String modeAdsRewarded, boolean enableMixedMode, String ironSourceAppKey, int interRepoSize, int nativeRepoSize) {

        mAdmobBannerUnitId = admobBannerUnitId;
        mAdmobInterUnitId = admobInterUnitId;
        mAdmobNativeUnitId = admobNativeUnitId;
        mAdmobRewardedUnitId = admobRewardedUnitId;
        mFacebookBannerUnitId = facebookBannerUnitId;
        mFacebookNativeBannerUnitId = facebookNativeBannerUnitId;
        mFacebookMediumRectangleUnitId = facebookMediumRectangleUnitId;
        mFacebookInterUnitId = facebookInterUnitId;
        mFacebookNativeUnitId = facebookNativeUnitId;
        mApplovinBannerUnitId = applovinBannerUnitId;
        mApplovinInterstitialUnitId = applovinInterstitialUnitId;
        mApplovinNativeUnitId = applovinNativeUnitId;

        mUnityAdBannerUnitId = unityAdBannerUnitId;
        mUnityAdInterUnitId = unityAdInterUnitId;
        mUnityAdRewardedUnitId = unityAdRewardedUnitId;
        mUnityGameID = unityGameID;
        mModeAdsBanner = modeAdsBanner;
        mModeAdsNative = modeAdsNative;
        mModeAdsMediumRectangle = modeAdsMediumRectangle;
        mModeAdsInterstitial = modeAdsInterstitial;
        mModeAdsInterstitialMix = modeAdsInterstitialMix;
        mEnableMixedMode = enableMixedMode;
        mIsModeAdsNativeBanner = isModeAdsNativeBanner;
        mModeAdsRewarded = modeAdsRewarded;
        mIronSourceAppKey = ironSourceAppKey;
        mInterRepoSize =interRepoSize;
        mNativeRepoSize =nativeRepoSize;
    }

    public String getFacebookBannerUnitId() {
        return mFacebookBannerUnitId;
    }


    public String getFacebookMediumRectangleUnitId() {
        return mFacebookMediumRectangleUnitId;
    }
    public String getFacebookNativeUnitId() {
        return mFacebookNativeUnitId;
    }


    public String getFacebookNativeBannerUnitId() {
        return mFacebookNativeBannerUnitId;
    }


    public String getFacebookInterUnitId() {
        return mFacebookInterUnitId;
    }


    public String getAdmobBannerUnitId() {
        return mAdmobBannerUnitId;
    }

    public String getAdmobInterUnitId() {
        return mAdmobInterUnitId;
    }

    public String getAdmobRewardedUnitId() {
        return mAdmobRewardedUnitId;
    }

    public String getAdmobNativeUnitId() {
        return mAdmobNativeUnitId;
    }

    public String getUnityGameID() {
        return mUnityGameID;
    }

    public String getUnityAdBannerUnitId() {
        return mUnityAdBannerUnitId;
    }

    public String getUnityAdInterUnitId() {
        return mUnityAdInterUnitId;
    }



    /**
     * Returns the rewarded unit id field even though the getter name adds "Video".
     */
    public String getUnityAdRewardedVideoUnitId() {
        return mUnityAdRewardedUnitId;
    }


    public String getModeAdsNative() {
        return mModeAdsNative;
    }

    public String getModeAdsInterstitial() {
        return mModeAdsInterstitial;
    }

    public String getModeAdsInterstitialMix() {
        return mModeAdsInterstitialMix;
    }

    public boolean isEnableMixedMode() {
        return mEnableMixedMode;
    }

    public String getModeAdsBanner() {
        return mModeAdsBanner;
    }

    public boolean isModeAdsNativeBanner() {
        return mIsModeAdsNativeBanner;
    }

    public String getModeAdsRewarded() {
        return mModeAdsRewarded;
    }

    public String getModeAdsMediumRectangle() {
        return mModeAdsMediumRectangle;
    }

    public String getApplovinBannerUnitId() {
        return mApplovinBannerUnitId;
    }

    public String getApplovinNativeUnitId() {
        return mApplovinNativeUnitId;
    }

    public String getApplovinInterstitialUnitId() {
        return mApplovinInterstitialUnitId;
    }


    /**
     * Accepts any value without validation; a value AdsProvider does not recognise selects no
     * network.
     */
    public void setModeAdsInterstitial(String modeAdsInterstitial) {
        mModeAdsInterstitial = modeAdsInterstitial;
    }

    public void setModeAdsInterstitialMix(String modeAdsInterstitialMix) {
        mModeAdsInterstitialMix = modeAdsInterstitialMix;
    }

    public String getIronSourceAppKey() {
        return mIronSourceAppKey;
    }

    public int getInterRepoSize() {
        return mInterRepoSize;
    }

    public int getNativeRepoSize() {
        return mNativeRepoSize;
    }

    /**
     * Lists only the AdMob unit ids, the banner, native, interstitial and mix modes, and the
     * mixed-mode flag. The other networks' ids, the app key, the game id, the rectangle and
     * rewarded modes and the pool sizes are left out.
     */
    @Override
    public String toString() {
        return "FirebaseAdsData{" +
                "mAdmobBannerUnitId='" + mAdmobBannerUnitId + '\'' +
                ", mAdmobInterUnitId='" + mAdmobInterUnitId + '\'' +
                ", mAdmobNativeUnitId='" + mAdmobNativeUnitId + '\'' +
                ", mModeAdsBanner='" + mModeAdsBanner + '\'' +
                ", mModeAdsNative='" + mModeAdsNative + '\'' +
                ", mModeAdsInterstitial='" + mModeAdsInterstitial + '\'' +
                ", mModeAdsInterstitialMix='" + mModeAdsInterstitialMix + '\'' +
                ", mEnableMixedMode=" + mEnableMixedMode +
                '}';
    }
}
