// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (never called by the stand-in).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
