// Stand-in for Google Play Billing's BillingClient: the user is unpaid, so connecting reports nothing and no purchase ever arrives.
package com.android.billingclient.api;

import android.content.Context;

public class BillingClient {

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
    }

    public void endConnection() {
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
