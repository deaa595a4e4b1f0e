/*
 * Network names that AdsManager compares with the configured primary and mix interstitial modes to
 * pick which ad object to check.
 */
package com.melnotec.gamesforgirl.ad.ads;

public class AdsNetworks {

    public static final String ADMOB="admob";
    public static final String FACEBOOK="facebook";
    public static final String APPLOVIN="applovin";
    public static final String UNITY="unity";
    public static final String IRONSOURCE="ironsource";
    public static final String LOCALAD="localAd";

}
