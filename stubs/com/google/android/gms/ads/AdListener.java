// Stand-in for Google Mobile Ads' AdListener (never called by the stand-in).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
