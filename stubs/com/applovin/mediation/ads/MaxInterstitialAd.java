// Stand-in for an AppLovin MAX interstitial: an ad service that can't be had here. loadAd makes
// the ad ready and showAd plays it; every callback comes on the main looper, and each call is
// written to the Android log under the tag "AppLovinMax".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxInterstitialAd {
    static final String TAG = "AppLovinMax";

    private final String adUnitId;
    private final String format;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this(adUnitId, "interstitial");
    }

    MaxInterstitialAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the real ad, no network fetch happens and no load ever fails, so onAdLoadFailed is
     * never called; the ad is ready on the next main-looper turn.
     */
    public void loadAd() {
        Log.d(TAG, "loadAd " + format + " " + adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoaded(new MaxAd(adUnitId, format));
            }
        });
    }

    public void showAd() {
        Log.d(TAG, "showAd " + format + " " + adUnitId + " ready=" + ready);
        final MaxAd ad = new MaxAd(adUnitId, format);
        if (!ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdDisplayFailed(ad, new MaxError(-23, "ad not ready"));
                }
            });
            return;
        }
        ready = false;
        // Display, any reward and hide all run back to back in this one task, with no screen shown
        // and no wait for the user to close it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                if (listener instanceof MaxRewardedAdListener) {
                    MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
                    rewardedListener.onRewardedVideoStarted(ad);
                    rewardedListener.onRewardedVideoCompleted(ad);
                    rewardedListener.onUserRewarded(ad, new MaxReward("coins", 1));
                }
                listener.onAdHidden(ad);
            }
        });
    }
}
