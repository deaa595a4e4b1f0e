/*
 * Waits for the App to report that ad configuration has loaded, then opens MainActivity and
 * finishes. If isDataLoaded is already true in onCreate, it starts at once; otherwise onDataLoaded
 * triggers the same startMain.
 */
package com.melnotec.gamesforgirl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.melnotec.gamesforgirl.App;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.melnotec.gamesforgirl.interfaces.OnAdsDataLoadedListener;
import com.safedk.android.utils.Logger;

public class SplashActivity extends AppCompatActivity implements OnAdsDataLoadedListener {

    private static final String TAG = "SplashActivity";
    App mApp;
    SplashActivity activity;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (App) getApplication();
        // The listener is set before checking isDataLoaded, so both paths reach startMain.
        mApp.setOnAdsDataLoadedListener(this);

        if (mApp.isDataLoaded()) {
            Log.d(TAG, "" + AdsConfig.firebaseAdsData);
            startMain();
        }


        activity = this;
        context = this;


    }

    private void startMain() {
        // Clearing the listener stops a later notification from calling into this finished
        // activity.
        mApp.setOnAdsDataLoadedListener(null);
        // CLEAR_TOP brings an existing MainActivity in the task forward and finishes any
        // activities above it.
        safedk_SplashActivity_startActivity(this,
                new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Back is ignored, so the splash can only be left through startMain.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDataLoaded() {
        startMain();
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void safedk_SplashActivity_startActivity(SplashActivity splashActivity,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/melnotec/gamesforgirl/activity/SplashActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        splashActivity.startActivity(intent);
    }
}
