// Stand-in for Google Play Billing's BillingClientStateListener (never called by the stand-in).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
