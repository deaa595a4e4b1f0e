/*
 * Process-wide mutable ad settings shared through static fields; swapInterAdsMode exchanges the
 * primary and mix interstitial network names in firebaseAdsData, and does nothing if that is null
 * or mixed mode is disabled.
 */
package com.melnotec.gamesforgirl.ad.ads;

public class AdsConfig {
    private static final String TAG = "AdsConfig";


    public static int maxCount=4;
    public static int adCounter=1;
    public static FirebaseAdsData firebaseAdsData;

    public static String NoThing="...";

    public static void swapInterAdsMode (){
        if(firebaseAdsData==null)
            return;

        if(!firebaseAdsData.isEnableMixedMode())
            return;

        String old=firebaseAdsData.getModeAdsInterstitial();
        String oldMix=firebaseAdsData.getModeAdsInterstitialMix();
        firebaseAdsData.setModeAdsInterstitialMix(old);
        firebaseAdsData.setModeAdsInterstitial(oldMix);

    }
}
