/*
 * Runs as an AsyncTask that waits for the interstitial ad of the network named in
 * AdsConfig.firebaseAdsData to be ready, then reports the outcome through Callback. onPreExecute
 * may lay a full-screen loading overlay over the activity. doInBackground polls the primary
 * network's ad object, then checks the mix network once. onPostExecute removes the overlay and
 * hands the Boolean result to cb. The ad objects passed in are only asked whether their
 * interstitial is loaded.
 */
package com.melnotec.gamesforgirl.ad.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.AdmobAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.AppLovinAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.FacebookAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.IronSourceAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.LocalAd;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.UnityAd;
import com.melnotec.gamesforgirl.util.Utils;

public class AdsManager extends AsyncTask<Boolean, Boolean, Boolean> {
    private static final String TAG = "AdsManager";

    AdmobAd admobAd;
    FacebookAd facebookAd;
    AppLovinAd appLovinAd;
    UnityAd unityAd;
    IronSourceAd ironSourceAd;
    LocalAd localAd;
    boolean mShowlading;
    Activity activity;
    LinearLayout mLoadingAdLayout;

    ProgressDialog dialog;
    int timeOut;
    Callback cb;

    Utils utils;

    /**
     * timeOut serves both as the number of polling rounds and as the sleep between rounds in
     * milliseconds; showladding decides whether the overlay is shown and later removed.
     */
    public AdsManager(Activity activity, int timeOut, AdmobAd admobAd, FacebookAd facebookAd, AppLovinAd appLovinAd, UnityAd unityAd, IronSourceAd ironSourceAd, LocalAd localAd, Callback cb, boolean showladding) {

        this.activity = activity;
        this.timeOut = timeOut;
        this.admobAd = admobAd;
        this.facebookAd = facebookAd;
        this.appLovinAd = appLovinAd;
        this.unityAd = unityAd;
        this.ironSourceAd = ironSourceAd;
        this.localAd = localAd;
        this.cb = cb;
        this.mShowlading = showladding;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();


        // With no network the overlay is skipped and mLoadingAdLayout stays null, a case
        // onPostExecute tolerates.
        if (mShowlading) {
            if (!Utils.isNetworkAvailable(activity)) {
                return;
            }
            mLoadingAdLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.loading_ad_layout, null);

            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);


            // The empty click listener makes the overlay consume taps, so views beneath it cannot
            // be pressed while waiting.
            mLoadingAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore
                }
            });

            // addContentView places the overlay above the activity's existing content, and this
            // view change is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    activity.getWindow().addContentView(mLoadingAdLayout, params);
                    mLoadingAdLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public Boolean doInBackground(Boolean... booleans) {
        // Without the remote ad configuration or a network connection there is nothing to wait
        // for, so the result is false at once.
        if (AdsConfig.firebaseAdsData == null) {
            Log.d(TAG, "doInBackground: @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ the result is false !!!");
            return false;
        }

        if (!Utils.isNetworkAvailable(activity)) {
            Log.d(TAG, "doInBackground: @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ the result is false !!!");
            return false;
        }


        // The primary network name is read only once, so a swapInterAdsMode call during the wait
        // does not change which network is polled.
        String mainAds = AdsConfig.firebaseAdsData.getModeAdsInterstitial();

        // Polls up to timeOut times and sleeps timeOut milliseconds after each miss; for example,
        // timeOut 40 waits at most about 40 × 40 = 1600 ms before falling back to the mix network.
        for (int time = 0; time < timeOut; time++) {
            Log.d(TAG, "doInBackground: ################################################### " + admobAd.isInterstitialAdLoaded());
            Log.d(TAG, "doInBackground: @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ time " + time);

            // The NoThing marker means no network is chosen, which counts as success.
            if (mainAds.equals(AdsConfig.NoThing))
                return true;

            // Only the ad object whose key matches mainAds is checked; a name matching none of the
            // AdsNetworks keys keeps polling until the loop ends.
            if (mainAds.equals(AdsNetworks.ADMOB))
                if (admobAd.isInterstitialAdLoaded())
                    return true;
            if (mainAds.equals(AdsNetworks.FACEBOOK))
                if (facebookAd.isInterstitialAdLoaded())
                    return true;
            if (mainAds.equals(AdsNetworks.APPLOVIN))
                if (appLovinAd.isInterstitialAdLoaded())
                    return true;
            if (mainAds.equals(AdsNetworks.UNITY))
                if (unityAd.isInterstitialAdLoaded())
                    return true;
            if (mainAds.equals(AdsNetworks.IRONSOURCE))
                if (ironSourceAd.isInterstitialAdLoaded())
                    return true;
            if (mainAds.equals(AdsNetworks.LOCALAD))
                if (localAd.isInterstitialAdLoaded())
                    return true;

            // An interrupt is printed and ignored, so polling continues with the next round.
            try {
                Thread.sleep(timeOut);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        // Once the primary wait runs out, the mix network is checked a single time with no further
        // waiting; NoThing again counts as success.
        String mixAds = AdsConfig.firebaseAdsData.getModeAdsInterstitialMix();

        if (mixAds.equals(AdsConfig.NoThing))
            return true;

        if (mixAds.equals(AdsNetworks.ADMOB))
            if (admobAd.isInterstitialAdLoaded())
                return true;
        if (mixAds.equals(AdsNetworks.FACEBOOK))
            if (facebookAd.isInterstitialAdLoaded())
                return true;
        if (mixAds.equals(AdsNetworks.APPLOVIN))
            if (appLovinAd.isInterstitialAdLoaded())
                return true;
        if (mixAds.equals(AdsNetworks.UNITY))
            if (unityAd.isInterstitialAdLoaded())
                return true;
        if (mixAds.equals(AdsNetworks.IRONSOURCE))
            if (ironSourceAd.isInterstitialAdLoaded())
                return true;
        if (mixAds.equals(AdsNetworks.LOCALAD))
            if (localAd.isInterstitialAdLoaded())
                return true;


        // Reached when neither the primary nor the mix network had its interstitial loaded.
        Log.d(TAG, "doInBackground: @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ the result is false !!!");
        return false;
    }


    @Override
    public void onProgressUpdate(Boolean... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public void onPostExecute(final Boolean isLoaded) {
        super.onPostExecute(isLoaded);


        // A null mLoadingAdLayout, or one without a parent, throws NullPointerException here, and
        // that exception is swallowed.
        if (mShowlading) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((ViewGroup) mLoadingAdLayout.getParent()).removeView(mLoadingAdLayout);
                    } catch (NullPointerException e) {
                        // view is not attached to parent;
                    }

                }
            });
        }

        // The callback also gets false for missing config or no network, not only for an ad that
        // never finished loading.
        cb.processData(isLoaded);
    }

    /**
     * Receives the result of the wait on the UI thread, after removal of the overlay has been
     * requested.
     */
    public interface Callback {
        void processData(Boolean loaded);
    }

}
