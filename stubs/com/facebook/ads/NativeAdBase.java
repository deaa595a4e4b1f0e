// Stand-in for Audience Network's NativeAdBase: a load never completes and calls no listener.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public void setAdListener(AdListener adListener) {
    }

    @Override
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
