// Stand-in for Google Play Billing's Purchase (the stand-in never reports one).
package com.android.billingclient.api;

public class Purchase {
}
