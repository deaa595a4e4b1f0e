// Stand-in for Google Play Billing's BillingResult (the stand-in never reports one).
package com.android.billingclient.api;

public class BillingResult {
}
