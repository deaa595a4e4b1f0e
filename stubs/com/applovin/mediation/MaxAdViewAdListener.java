// Stand-in for AppLovin MAX's MaxAdViewAdListener (never called by the stand-in).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
}
