/*
 * Ties a Play Billing client to a lifecycle owner. onCreate builds the client and starts an
 * asynchronous connection, and onDestroy ends it. The purchase listener and the setup callback
 * only log, so no result is acted on.
 */
package com.melnotec.gamesforgirl.billing;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Keeps a Play Billing connection open for the lifetime of the observed owner. Nothing in the app
 * reads a purchase, so the connection is only opened and closed.
 */
public class BillingWrapper implements DefaultLifecycleObserver {
    private static final String TAG = "BillingWrapper";
    private final Application mApplication;
    private BillingClient mBillingClient;

    public BillingWrapper(Application application) {
        this.mApplication = application;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Built from the Application so the client does not hold an activity. onDestroy relies on
        // this field having been set here.
        mBillingClient = BillingClient.newBuilder(mApplication)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                        Log.d(TAG, "onPurchasesUpdated");
                    }
                })
                .enablePendingPurchases()
                .build();
        // The connection opens asynchronously; its result is only logged and is never retried.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished");
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Must follow onCreate, since the client exists only after it has run.
        mBillingClient.endConnection();
    }
}
