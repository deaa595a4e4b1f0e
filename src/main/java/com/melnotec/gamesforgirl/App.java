/*
 * Boots the application process: it applies the saved night mode, starts several ad SDKs and
 * Firebase, and then subscribes twice to the Realtime Database node config/config. One
 * subscription reads the AdMob app ID and app open ad unit. It builds an AppOpenAdManager, which
 * shows its ad when the process returns to the foreground, using the activity last recorded by
 * onActivityStarted. The other subscription rebuilds AdsConfig.firebaseAdsData and then sets
 * isDataLoaded and notifies the single OnAdsDataLoadedListener. Both listeners stay attached, so
 * every change to the node repeats its work.
 */
package com.melnotec.gamesforgirl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.melnotec.gamesforgirl.ad.ads.FirebaseAdsData;
import com.melnotec.gamesforgirl.interfaces.OnAdsDataLoadedListener;
import com.melnotec.gamesforgirl.util.SharedPrefs;
import com.melnotec.gamesforgirl.util.Utils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.Date;

/**
 * Registers itself in onCreate both for per-activity callbacks, to track the visible activity, and
 * as a process lifecycle observer, to react when the app comes to the foreground.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String TAG = "MyApplication";
    /**
     * Assigned in onCreate before fetchAppOpenAdData runs, which dereferences it.
     */
    private FirebaseDatabase mFirebaseDatabase;
    /**
     * Stays null until the admob node supplies both IDs, and every caller checks for null first.
     */
    private AppOpenAdManager appOpenAdManager;
    /**
     * The activity most recently started, which the foreground hook uses to show the ad.
     */
    private Activity currentActivity;

    /**
     * Runs in onCreate before any activity exists, so the first screen already opens in the stored
     * mode.
     */
    private void initApp() {
        AppCompatDelegate.setDefaultNightMode(SharedPrefs.getAppNightDayMode(this));
    }

    /**
     * Because addValueEventListener stays attached, every change to this node calls
     * initAppOpenAdManager again and replaces the manager, along with any ad it had loaded.
     */
    private void fetchAppOpenAdData() {
        DatabaseReference databaseReference = mFirebaseDatabase.getReference().child("config").child("config").child("adsConfig").child("admob");
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String admobAppId = snapshot.child("appId").getValue(String.class);
                String appOpenAdId = snapshot.child("appOpenAdUnitId").getValue(String.class);
                Log.d(TAG, "onDataChange: 1111111111111111111111111111111111111111111111 admobAppId : " + admobAppId);
                Log.d(TAG, "onDataChange: 1111111111111111111111111111111111111111111111 appOpenAdId : " + appOpenAdId);
                // If either value is missing, no manager is created and app open ads stay off
                // until the node changes.
                if (admobAppId != null && appOpenAdId != null) {
                    initAppOpenAdManager(admobAppId, appOpenAdId);
                }
            }

            // A cancelled read is ignored, with no retry, so app open ads remain disabled.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Caches at most one app open ad. isLoadingAd and isShowingAd prevent overlapping loads and
     * double shows, and loadTime makes a cached ad expire after four hours.
     */
    private static class AppOpenAdManager {
        private static final String LOG_TAG = "AppOpenAdManager";
        private final String mAdUnitId;
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        /**
         * Epoch milliseconds of the last successful load; 0 until the first ad arrives.
         */
        private long loadTime = 0;

        public AppOpenAdManager(String mAdUnitId) {
            this.mAdUnitId = mAdUnitId;
        }

        private void loadAd(Context context) {

            // Repeated foreground events therefore never stack requests: a request already in
            // flight or a fresh cached ad ends the call.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous load starts, so that a second call made before a
            // callback arrives returns early.
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, mAdUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Stamps the load for the four-hour freshness check in isAdAvailable.
                            loadTime = (new Date()).getTime();

                            Log.d(LOG_TAG, "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Only the flag is cleared, and the next showAdIfAvailable call starts
                            // another load.
                            isLoadingAd = false;
                            Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * Example: for an ad loaded at 10:00 with numHours 4, the limit is 14,400,000 ms. At 13:59
         * the difference is 14,340,000, which gives true. At exactly 14:00 the values are equal,
         * so it gives false.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private boolean isAdAvailable() {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Overload with a no-op listener, used by the foreground hook and by initAppOpenAdManager.
         */
        private void showAdIfAvailable(@NonNull final Activity activity) {
            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {
                        }
                    });
        }

        private void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }

            // With no fresh ad, the listener completes at once so callers are not blocked, and a
            // load starts for the next foreground event.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d(LOG_TAG, "Will show ad.");
            // The callback is attached before show() so that dismissal or failure is always seen.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the shown ad ensures it is never shown twice, and the
                            // reload prepares the next one.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show() so that onActivityStarted keeps currentActivity pointing at the
            // app screen rather than at the ad's own activity.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    /**
     * Applies the app ID, initializes Mobile Ads and creates a manager. A fresh manager holds no
     * ad, so the immediate showAdIfAvailable call only starts the first load, and only if an
     * activity has already started.
     */
    private void initAppOpenAdManager(String admobAppId, String appOpenAdId) {

        changeAdmobAppId(admobAppId);

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // Replaces any earlier manager each time the node changes.
        appOpenAdManager = new AppOpenAdManager(appOpenAdId);
        if (currentActivity != null) {
            appOpenAdManager.showAdIfAvailable(currentActivity);
        }
    }

    /**
     * Reads the manifest meta-data bundle, logs the APPLICATION_ID entry, puts the given ID, or a
     * fixed fallback when it is null, into the bundle and logs it again. A missing bundle raises
     * NullPointerException, which is caught and logged.
     */
    private void changeAdmobAppId(String admobAppId) {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String AppId = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            Log.d(TAG, "Name Found: %%%%%%%%%%%%%%% : " + AppId);
            // The null branch is not reached from initAppOpenAdManager, which passes only non-null
            // IDs.
            ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", admobAppId == null ? "ca-app-pub-3940256099942544~3347511713" : admobAppId);
            AppId = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            Log.d(TAG, "ReNamed Found: %%%%%%%%%%%%% : " + AppId);
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
    }

    /**
     * Called through the lifecycle adapter when the whole process starts, not for each activity.
     * It does nothing until the config has created a manager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        if (appOpenAdManager != null) {
            appOpenAdManager.showAdIfAvailable(currentActivity);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // An activity started while an ad is on screen does not replace currentActivity.
        if (appOpenAdManager == null || !appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Public entry for screens that want to wait for the ad. If no manager exists yet, the
     * listener is never called.
     */
    public void showAdIfAvailable(
            @NonNull final Activity activity,
            @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        if (appOpenAdManager != null) {
            appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
        }
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }


    /**
     * Starts Audience Network, Mobile Ads, AppLovin with the max mediation provider, Firebase and
     * Unity Ads. The completion callbacks are empty, so nothing waits for them. Firebase is
     * initialized here, before onCreate asks for the database instance.
     */
    private void initAdNetworks() {

        AudienceNetworkAds.initialize(this);
        // Mobile Ads is initialized again in initAppOpenAdManager once the config arrives.
        MobileAds.initialize(this);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {

            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        });

        // Initialize Firebase
        FirebaseApp.initializeApp(this);

        // The false argument turns Unity test mode off.
        UnityAds.initialize(this, "1111", false, new UnityAdsListener());

    }

    /**
     * Ignores both the success and the failure outcome.
     */
    private static class UnityAdsListener implements IUnityAdsInitializationListener {
        @Override
        public void onInitializationComplete() { }
        @Override
        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) { }
    }


    /**
     * Holds a single listener, and a new call replaces the old one. A listener set after the data
     * has already arrived is only called on the next change, so callers should check isDataLoaded
     * as well.
     */
    public void setOnAdsDataLoadedListener(OnAdsDataLoadedListener listener) {
        mOnAdsDataLoadedListener = listener;
    }

    /**
     * MultiDex is installed right after the base context is attached, so secondary dex classes
     * load before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) { super.attachBaseContext(base); MultiDex.install(this); }
    private OnAdsDataLoadedListener mOnAdsDataLoadedListener;
    /**
     * Becomes true after the first config callback, whether it succeeds or is cancelled, and is
     * never reset.
     */
    private boolean isDataLoaded;

    /**
     * Reads the whole config node, including app settings, unit IDs for each ad network, mode
     * preferences and local repository sizes, and turns it into a new FirebaseAdsData. It then
     * calls startApp, on every change to the node.
     */
    public void loadAllData() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();

        ref.child("config").child("config").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String moreAppLink = dataSnapshot.child("appConfig").child("moreAppsLink").getValue(String.class);
                // When the link is absent, the previous value of Utils.MORE_APPS_LINK is kept.
                if (moreAppLink != null) {
                    Utils.MORE_APPS_LINK = moreAppLink;
                }
                Log.d(TAG, "onCancelled: $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ start data");
                String ironsourceAppKey = dataSnapshot.child("adsConfig").child("ironsource").child("appKey").getValue(String.class);

                String admobBannerId = dataSnapshot.child("adsConfig").child("admob").child("bannerUnitId").getValue(String.class);
                String admobInterstitialId = dataSnapshot.child("adsConfig").child("admob").child("interstitialUnitId").getValue(String.class);
                String admobNativeId = dataSnapshot.child("adsConfig").child("admob").child("nativeUnitId").getValue(String.class);
                String admobRewardedId = dataSnapshot.child("adsConfig").child("admob").child("rewardedUnitId").getValue(String.class);
                String admobAppId = dataSnapshot.child("adsConfig").child("admob").child("appId").getValue(String.class);

                String facebookBannerId = dataSnapshot.child("adsConfig").child("facebook").child("bannerUnitId").getValue(String.class);
                String facebookNativeBannerId = dataSnapshot.child("adsConfig").child("facebook").child("nativeBannerUnitId").getValue(String.class);
                String facebookMediumRectangleId = dataSnapshot.child("adsConfig").child("facebook").child("mediumRectangleUnitId").getValue(String.class);
                String facebookInterstitialId = dataSnapshot.child("adsConfig").child("facebook").child("interstitialUnitId").getValue(String.class);
                String facebookNativeId = dataSnapshot.child("adsConfig").child("facebook").child("nativeUnitId").getValue(String.class);

                String applovinBannerId = dataSnapshot.child("adsConfig").child("applovin").child("bannerUnitId").getValue(String.class);
                String applovinInterstitialId = dataSnapshot.child("adsConfig").child("applovin").child("interstitialUnitId").getValue(String.class);
                String applovinNativeId = dataSnapshot.child("adsConfig").child("applovin").child("nativeUnitId").getValue(String.class);

                String unityBannerId = dataSnapshot.child("adsConfig").child("unity").child("bannerUnitId").getValue(String.class);
                String unityInterstitialId = dataSnapshot.child("adsConfig").child("unity").child("interstitialUnitId").getValue(String.class);
                String unityRewardedId = dataSnapshot.child("adsConfig").child("unity").child("rewardedUnitId").getValue(String.class);
                // gameId is stored as a number; whatever is stored is turned into text here, and a
                // missing key gives null like the other IDs.
                Object unityGameIdValue = dataSnapshot.child("adsConfig").child("unity").child("gameId").getValue();
                // For example, a stored 12345 becomes the string "12345".
                String unityGameId = unityGameIdValue != null ? unityGameIdValue.toString() : null;

                String modeAdsBanner = dataSnapshot.child("adsConfig").child("preferences").child("modeAdsBanner").getValue(String.class);
                String modeAdsNative = dataSnapshot.child("adsConfig").child("preferences").child("modeAdsNative").getValue(String.class);
                String modeAdsMediumRectangle = dataSnapshot.child("adsConfig").child("preferences").child("modeAdsMediumRectangle").getValue(String.class);
                String modeAdsInterstitial = dataSnapshot.child("adsConfig").child("preferences").child("modeAdsInterstitial").getValue(String.class);
                String modeAdsInterstitialMix = dataSnapshot.child("adsConfig").child("preferences").child("modeAdsInterstitialMix").getValue(String.class);

                String modeAdsRewarded = dataSnapshot.child("adsConfig").child("preferences").child("modeAdsRewarded").getValue(String.class);
                Boolean isModeAdsNative = dataSnapshot.child("adsConfig").child("preferences").child("isModeAdsNative").getValue(Boolean.class);
                Boolean EnableMixedMode = dataSnapshot.child("adsConfig").child("preferences").child("enableMixedMode").getValue(Boolean.class);
                Integer maxCount = dataSnapshot.child("adsConfig").child("preferences").child("maxCount").getValue(Integer.class);
                // AdsConfig.maxCount keeps its existing value when the key is missing.
                if (maxCount != null) {
                    AdsConfig.maxCount = maxCount;
                }
                Integer interRepoSize = dataSnapshot.child("adsConfig").child("localAds").child("interRepoSize").getValue(Integer.class);
                Integer nativeRepoSize = dataSnapshot.child("adsConfig").child("localAds").child("nativeRepoSize").getValue(Integer.class);
                // Both repository sizes default to 1 when missing.
                int finalInterRepoSize = interRepoSize != null ? interRepoSize : 1;
                int finalNativeRepoSize = nativeRepoSize != null ? nativeRepoSize : 1;

                // Replaced in full on each change. Missing IDs and modes are passed as null, and
                // missing booleans become false.
                AdsConfig.firebaseAdsData = new FirebaseAdsData(
                        admobBannerId, admobInterstitialId, admobNativeId, admobRewardedId,
                        facebookBannerId, facebookNativeBannerId, facebookMediumRectangleId, facebookInterstitialId, facebookNativeId,
                        applovinBannerId, applovinInterstitialId, applovinNativeId,
                        unityBannerId, unityInterstitialId, unityRewardedId, unityGameId,
                        modeAdsBanner, modeAdsNative, modeAdsMediumRectangle, modeAdsInterstitial, modeAdsInterstitialMix, isModeAdsNative != null ? isModeAdsNative : false,
                        modeAdsRewarded,
                        EnableMixedMode != null ? EnableMixedMode : false,
                        ironsourceAppKey,
                        finalInterRepoSize,
                        finalNativeRepoSize
                );

                // Performs the same meta-data write as changeAdmobAppId, here with this node's
                // admob appId.
                try {
                    ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = ai.metaData;
                    String AppId = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
                    Log.d(TAG, "Name Found: %%%%%%%%%%%%%%% : " + AppId);
                    ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", admobAppId != null ? admobAppId : "ca-app-pub-3940256099942544~3347511713");
                    AppId = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
                    Log.d(TAG, "ReNamed Found: %%%%%%%%%%%%% : " + AppId);
                }
                catch (PackageManager.NameNotFoundException e) {
                    Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
                } catch (NullPointerException e) {
                    Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
                }
                // Runs even when many of the fields above were missing, so listeners must handle
                // null IDs.
                startApp();
                Log.d(TAG, "onCancelled: $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ end data");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.d(TAG, "onCancelled: $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ eroro");
                // A cancelled read still releases waiting screens. AdsConfig.firebaseAdsData keeps
                // whatever it held before.
                startApp();
            }
        });
    }

    /**
     * Sets the flag before notifying, so the listener already sees isDataLoaded as true. Because
     * both callbacks stay attached, this can run many times.
     */
    private void startApp() {
        isDataLoaded = true;
        if (mOnAdsDataLoadedListener != null) {
            mOnAdsDataLoadedListener.onDataLoaded();
        }
    }

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    /**
     * Order matters here: Firebase is initialized in initAdNetworks before
     * FirebaseDatabase.getInstance, the callbacks are registered before any activity starts, and
     * persistence is enabled before the two subscriptions touch the database.
     */
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/melnotec/gamesforgirl/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        initApp();
        initAdNetworks();
        Log.d(TAG, "onCreate: ---------------------------------------+++++++++++++++++++++++++++++++ start");
        this.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // setPersistenceEnabled must be called before any other use of the instance, and here it
        // comes before both subscriptions.
        mFirebaseDatabase.setPersistenceEnabled(true);
        fetchAppOpenAdData();
        loadAllData();
        Log.d(TAG, "onCreate: -----------------------------------------+++++++++++++++++++++++++++++++ end");
    }
}
