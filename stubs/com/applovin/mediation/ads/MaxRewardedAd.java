// Stand-in for an AppLovin MAX rewarded ad: it plays like the interstitial stand-in, and its
// rewarded listener also hears the video start, complete and reward.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxRewardedAd extends MaxInterstitialAd {
    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, "rewarded");
    }

    /**
     * New per call; MAX shares one instance per ad unit.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }
}
