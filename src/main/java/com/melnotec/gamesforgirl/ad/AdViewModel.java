/*
 * Holds one AdsProvider for an activity's interstitial ads and publishes it through LiveData so
 * observers can reach it once createInterstitialAd has built it. Both showInterstitial methods
 * forward to that provider, so createInterstitialAd must run first; until then mProvider is null.
 */
package com.melnotec.gamesforgirl.ad;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melnotec.gamesforgirl.ad.ads.AdsProvider;

public class AdViewModel extends ViewModel {
    private static final String TAG = "AdViewModel";


    private final MutableLiveData<AdsProvider> mLiveAdsProvider = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mLiveLoading = new MutableLiveData<>();

    private AdsProvider mProvider;

    public AdViewModel() {

    }

    /**
     * Builds a new provider on every call, replacing any earlier one, and calls
     * createInterstitialAds on it before publishing it to observers.
     */
    public void createInterstitialAd(Activity activity) {
        mProvider = new AdsProvider(activity, 40, true);
        mProvider.createInterstitialAds();
        mLiveAdsProvider.setValue(mProvider);
    }

    /**
     * Same as the two-argument form with showLoading set to true.
     */
    public void showInterstitial(AdsProvider.InterstitialCallback cb) {
        mProvider.showInterstitialAds(true,cb);
    }

    public void showInterstitial(boolean showLoading,final AdsProvider.InterstitialCallback cb) {
        mProvider.showInterstitialAds(showLoading, cb);
    }




    public MutableLiveData<AdsProvider> getLiveAdsProvider() {
        return mLiveAdsProvider;
    }

    public MutableLiveData<Boolean> getLiveLoading() {
        return mLiveLoading;
    }
}
