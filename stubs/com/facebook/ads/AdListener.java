// Stand-in for Audience Network's AdListener (never called by the stand-in).
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);
}
