// Stand-in for Audience Network's AudienceNetworkAds: an ad network that never fills, so initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
