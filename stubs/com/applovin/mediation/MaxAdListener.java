// Stand-in for AppLovin MAX's MaxAdListener (never called by the stand-in).
package com.applovin.mediation;

public interface MaxAdListener {

    void onAdLoaded(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
