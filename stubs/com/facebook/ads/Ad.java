// Stand-in for Audience Network's Ad: loads never complete.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
