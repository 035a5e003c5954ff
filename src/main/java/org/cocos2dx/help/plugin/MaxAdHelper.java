/*
 * Manages AppLovin MAX interstitial and rewarded ads through static state shared by the whole
 * process. init_max_ad must run first: it stores the activity, builds both ad objects, attaches
 * listeners and starts the first loads. Callers then check readiness with of_can_show_video or
 * of_can_show_inter and trigger display with of_show_video or of_show_inter, which post to the UI
 * thread. The listeners reload ads after they close or fail. Each interstitial display and each
 * rewarded close reports revenue to Adjust, YFDataAgent and, when DreamPub holds one, Firebase
 * Analytics. The rewarded outcome reaches the game through AppActivity.buyItemOk as a success
 * string or a cancel string.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.fineboost.sdk.dataacqu.YFDataAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AppActivity;

public class MaxAdHelper {
    public static final  String MAX_AD_ID_INTER = "YOUR_MAX_INTER_AD_UNIT_ID";
    public static final  String MAX_AD_ID_VIDEO = "YOUR_MAX_VIDEO_AD_UNIT_ID";

    public static MaxInterstitialAd ad_inter;
    /**
     * Counts interstitial load failures. Nothing in this class resets it, so once it passes 3
     * onAdLoadFailed stops retrying, while reloads after a hide or a display failure still happen.
     */
    public static int ad_inter_reload_count = 0;
    /**
     * Epoch milliseconds of the last interstitial show attempt. It starts at 0, so the first
     * of_show_inter passes the 120-second gap check.
     */
    public static long il_time_inter_shown_last =0;

    public static MaxRewardedAd ad_video;
    /**
     * Counts consecutive rewarded load failures; it returns to 0 on a successful load and serves
     * as the backoff exponent.
     */
    public static int ad_video_reload_count =  0;
    /**
     * Set when a rewarded video completes and read when it is hidden to choose success or cancel;
     * it is cleared when a video starts and after each close.
     */
    public static boolean ib_video_rewarded = false;

    /**
     * Activity used to create the ads and to reach the UI thread in the show methods.
     */
    public static Activity _activity;
    /**
     * 0 before AppLovin has initialized, 1 once PubApplication's init callback has run, 2 once
     * init_max_ad has built the ads.
     */
    public static int ii_init_state = 0;
    public static final String ADJUST_LTV_TOKEN = "YOUR_ADJUST_EVENT_TOKEN";

    /**
     * The activity is stored before any check, so a repeat call replaces the activity used by the
     * show methods while keeping the existing ads, and a null argument clears it. The method does
     * not wait for state 1, so it also proceeds from state 0.
     */
    public static void init_max_ad(Activity act) {
        try {
            MaxAdHelper._activity = act;
            if (MaxAdHelper._activity == null) {
                Log.d("XXXXX", "  MaxAdHelper.init_max_ad()  _activity == null  ");
                return;
            }
            if (ii_init_state == 2) {
                Log.d("XXXXX", "  MaxAdHelper.init_max_ad()  ii_init_state == 2  ");
                return;
            }
            // Set before the ads are built so that repeat calls stop at the guard above; if
            // anything below throws, the state stays 2 and later calls do not retry setup.
            ii_init_state = 2;
            Log.d("XXXXX", "  MaxAdHelper.init_max_ad()  begin  ");

            ad_inter = new MaxInterstitialAd( MAX_AD_ID_INTER, _activity);

            MaxAdListener interListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {
                    Log.d("maxadlog", "[inter] onAdLoaded");
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    Log.d("XXXXX", "[inter] onAdDisplayed ad=" + ad);
                    try {
                        // The Liftoff+Monetize network is reported as vungle in the custom event
                        // and in Firebase, while the Adjust revenue object gets the raw network
                        // name.
                        String _channel = ad.getNetworkName();
                        if ("Liftoff+Monetize".equals(_channel)){
                            _channel = "vungle";
                        }
                        if(DreamPub._adjustnew != null) {
                            DreamPub._adjustnew.of_track_adjust("2_all_all_ad_imp");
                        }
                        // Impression revenue from MAX, reported in USD to Adjust, YFDataAgent and
                        // Firebase.
                        double revenue = ad.getRevenue();
                        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                        adjustAdRevenue.setRevenue(revenue, "USD");
                        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
                        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
                        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
                        Adjust.trackAdRevenue(adjustAdRevenue);
                        //计算当前时间（秒）
                        int unixtime = (int) (System.currentTimeMillis() / 1000);
                        // Custom event with ad details as callback parameters; ad_event is 1 in
                        // both listeners, and only ad_adtype tells interstitial from video.
                        AdjustEvent ae = new AdjustEvent(ADJUST_LTV_TOKEN);
                        ae.addCallbackParameter("ad_pid", ad.getNetworkPlacement());
                        ae.addCallbackParameter("ad_adtype","interstitial");
                        ae.addCallbackParameter("ad_adnet", _channel);
                        ae.addCallbackParameter("ad_event", "1");
                        ae.addCallbackParameter("ad_date", unixtime + "");
                        Adjust.trackEvent(ae);

                        // Tags the revenue with the player's level from DreamPub so YFDataAgent
                        // can group ad income by level.
                        Map<String, Object> adVal = new HashMap<String, Object>();
                        adVal.put("u_level", DreamPub.il_max_level);
                        adVal.put("ad_adtype", "inter");
                        adVal.put("ad_value", revenue);
                        YFDataAgent.trackEvents("ad_show", adVal);

                        // Firebase is optional; without it only Adjust and YFDataAgent receive the
                        // impression.
                        if(DreamPub.mFirebaseAnalytics!=null) {
                            Bundle params = new Bundle();
                            params.putString("ad_platform", "max");
                            params.putString("ad_source", _channel);
                            params.putString("ad_format", "interstitial");
                            params.putString("ad_unit_name", ad.getAdUnitId());
                            params.putString("currency", "USD");
                            params.putDouble("value", revenue);
                            DreamPub.mFirebaseAnalytics.logEvent("ad_impression", params);
                            Log.d("XXXXX", "DreamPub.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION");
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.d("XXXXX", "[inter] onAdHidden");
                    // Interstitial ad is hidden. Pre-load the next ad
                    if (ad_inter != null) {
                        ad_inter.loadAd();
                    }
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    Log.d("maxadlog", "[inter] onAdClicked");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, final MaxError error) {
                    try {
                        Log.d("XXXXX", "[inter] onAdLoadFailed adUnitId=" + adUnitId + " error=" + error.toString());
                        ad_inter_reload_count++;
                        // Retries happen at once with no delay. The first failure sets the count
                        // to 1 and reloads, the second and third reload too, and the fourth sets
                        // it to 4 and stops.
                        if (ad_inter_reload_count <= 3) {
                            if (ad_inter != null) {
                                ad_inter.loadAd();
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onAdDisplayFailed(final MaxAd ad, MaxError error) {
                    Log.d("XXXXX", "[inter] onAdDisplayFailed");
                    // Interstitial ad failed to display; load the next ad.
                    if (ad_inter != null) {
                        ad_inter.loadAd();
                    }
                }
            };

            ad_inter.setListener(interListener);
            // First interstitial load; after this the listener starts a new load each time an ad
            // is hidden or fails to display.
            ad_inter.loadAd();

            // rewarded video
            ad_video = MaxRewardedAd.getInstance(MAX_AD_ID_VIDEO, _activity);
            // For rewarded ads, the completion flag carries state from start through completion to
            // hide, where the game is told the result.
            MaxRewardedAdListener videoListener = new MaxRewardedAdListener() {
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {
                    Log.d("XXXXX", "[reward] (12) onRewardedVideoStarted");
                    // Clears any stale flag so that an earlier completion cannot count for this
                    // playback.
                    ib_video_rewarded = false;
                }
                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Log.d("XXXXX", "[reward] (12) onAdDisplayed");
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                    Log.d("XXXXX", "[reward] 3 onRewardedVideoCompleted");
                    ib_video_rewarded = true;
                }
                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // Starts fetching the next video while this one may still be on screen; the
                    // reward is granted in onAdHidden through the completion flag, not here.
                    Log.d("XXXXX", "[reward] 4 onUserRewarded ad=" + ad + " reward=" + reward);
                    try {
                        if (ad_video != null) {
                            ad_video.loadAd();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onAdHidden(final MaxAd ad) {
                    Log.d("XXXXX", "[reward] 5 onAdHidden ad=" + ad);
                    try {
                        // Example: start clears the flag, completion sets it, and hide sends
                        // VIDEO_PLAY_SUCC with state 1. If the video is hidden before completion,
                        // the flag is still false, so it sends VIDEO_PLAY_CANCEL with state 2.
                        if (ib_video_rewarded) {
                            AppActivity.buyItemOk( "VIDEO_PLAY_SUCC");
                            DreamPub.il_vedio_state = 1;
                        } else {
                            AppActivity.buyItemOk( "VIDEO_PLAY_CANCEL");
                            DreamPub.il_vedio_state = 2;
                        }
                        // Reset so the next playback starts from false even if its start callback
                        // never arrives.
                        ib_video_rewarded = false;
                        if (ad_video != null) {
                            ad_video.loadAd();
                        }
                        // Rewarded impressions are reported on close rather than on display, so
                        // each closed video is counted here, with the same vungle renaming as the
                        // interstitial.
                        String _channel = ad.getNetworkName();
                        if ("Liftoff+Monetize".equals(_channel)){
                            _channel = "vungle";
                        }
                        //计算当前时间（秒）
                        int unixtime = (int) (System.currentTimeMillis() / 1000);
                        AdjustEvent ae = new AdjustEvent(ADJUST_LTV_TOKEN);
                        ae.addCallbackParameter("ad_pid", ad.getNetworkPlacement());
                        ae.addCallbackParameter("ad_adtype","video");
                        ae.addCallbackParameter("ad_adnet", _channel);
                        ae.addCallbackParameter("ad_event", "1");
                        ae.addCallbackParameter("ad_date", unixtime + "");
                        Adjust.trackEvent(ae);
                        if(DreamPub._adjustnew != null) {
                            DreamPub._adjustnew.of_track_adjust("2_all_all_ad_imp");
                        }
                        double revenue = ad.getRevenue();
                        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                        adjustAdRevenue.setRevenue(revenue, "USD");
                        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
                        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
                        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
                        Adjust.trackAdRevenue(adjustAdRevenue);

                        Map<String, Object> adVal = new HashMap<String, Object>();
                        adVal.put("u_level", DreamPub.il_max_level);
                        adVal.put("ad_adtype", "video");
                        adVal.put("ad_value", revenue);
                        YFDataAgent.trackEvents("ad_show", adVal);

                        if(DreamPub.mFirebaseAnalytics!=null) {
                            Bundle params = new Bundle();
                            params.putString("ad_platform", "max");
                            params.putString("ad_source", _channel);
                            params.putString("ad_format", "video");
                            params.putString("ad_unit_name", ad.getAdUnitId());
                            params.putString("currency", "USD");
                            params.putDouble("value", revenue);
                            DreamPub.mFirebaseAnalytics.logEvent("ad_impression", params);
                            Log.d("XXXXX", "DreamPub.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION");
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    Log.d("XXXXX", "[reward] x onAdLoaded");
                    // A successful load resets the backoff, so the next failure waits 2 seconds
                    // again.
                    ad_video_reload_count = 0;
                }
                @Override
                public void onAdClicked(MaxAd maxAd) {
                    Log.d("XXXXX", "[reward] onAdClicked");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                    Log.d("XXXXX", "[reward] onAdLoadFailed adUnitId=" + adUnitId + " error=" + maxError.toString()+  " retryAttempt=" + ad_video_reload_count);
                    ad_video_reload_count++;
                    // exponential backoff, capped at 2^6 seconds
                    long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow( 2, Math.min( 6, ad_video_reload_count ) ) );
                    // new Handler() binds to the looper of the thread running this callback and
                    // throws if that thread has none.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ad_video != null) {
                                ad_video.loadAd();
                            }
                        }
                    }, retryDelay);
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                     // A display failure counts as a cancel for the game. The catch sends the
                     // cancel again, so the game still gets an answer if the reload throws before
                     // the first send.
                     try {
                         Log.d("XXXXX", "[reward] onAdDisplayFailed ad=" + maxAd + " error=" + maxError);
                         if (ad_video != null) {
                             ad_video.loadAd();
                         }
                         AppActivity.buyItemOk("VIDEO_PLAY_CANCEL");
                         DreamPub.il_vedio_state = 2;
                     } catch (Exception e){
                         AppActivity.buyItemOk("VIDEO_PLAY_CANCEL");
                         e.printStackTrace();
                     }
                }
            };
            // The listener is attached before the first load so that load results reach the
            // backoff logic.
            ad_video.setListener(videoListener);
            ad_video.loadAd();

            Log.d("XXXXX", "  MaxAdHelper.init_max_ad()  end  ");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an activity is set, the rewarded object exists and MAX reports a
     * loaded ad; any exception gives false.
     */
    public static boolean of_can_show_video(){
        boolean brtn = false;
        try {
            if (_activity != null) {
                if (ad_video != null) {
                    if (ad_video.isReady()) {
                        brtn = true;
                    }
                }
            }
            Log.d("XXXXX", "  MaxAdHelper.of_can_show_video()  " + brtn);
        } catch (Exception e){
            e.printStackTrace();
        }
        return brtn;
    }
    /**
     * Returns without any callback to the game when there is no activity or ad object. Otherwise
     * showAd runs on the UI thread, and the result arrives later through buyItemOk, from
     * onAdHidden or onAdDisplayFailed.
     */
    public static void of_show_video() {
        try {
            if (_activity == null) {
                return;
            }
            if (ad_video == null) {
                return;
            }
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d("XXXXX", "  MaxAdHelper.of_show_video()  begin ");
                        if (ad_video != null) {
                            ad_video.showAd();
                        }
                        Log.d("XXXXX", "  MaxAdHelper.of_show_video()  end ");
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same readiness test as of_can_show_video, applied to the interstitial.
     */
    public static boolean of_can_show_inter(String as_page){
        boolean brtn = false;
        try {
            if (_activity != null) {
                if (ad_inter != null) {
                    if (ad_inter.isReady()) {
                        brtn = true;
                    }
                }
            }
            Log.d("XXXXX", "  MaxAdHelper.of_can_show_inter()  " + brtn);
        } catch (Exception e){
            e.printStackTrace();
        }
        return brtn;
    }



    /**
     * Returns silently below level 10 or within 120 seconds of the last attempt, and does not
     * itself check readiness. Example: an attempt at t=0 records 0; a call at 90 000 ms returns
     * early, and one at 125 000 ms goes ahead.
     */
    public static void of_show_inter() {
        try {
            if (DreamPub.il_max_level < 10) {
                Log.d("XXXXX", "  MaxAdHelper.of_show_inter   DreamPub.il_max_level < 5 ");
                return;
            }
            Log.d("XXXXX", "  MaxAdHelper.of_show_inter() begin; ");
            long ll_now = System.currentTimeMillis();
            if(ll_now - il_time_inter_shown_last < 120 *1000 ){
                Log.d("XXXXX", "  MaxAdHelper.of_show_inter    ll_now - il_time_inter_shown_last < 120 *1000 ");
                return;
            }
            if (_activity == null) {
                return;
            }
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ad_inter != null) {
                        // The timestamp is recorded on the UI thread just before showAd whether or
                        // not an ad is loaded, so an attempt with nothing ready still starts the
                        // 120-second gap.
                        il_time_inter_shown_last = System.currentTimeMillis();
                        ad_inter.showAd();
                        Log.d("XXXXX", "  MaxAdHelper.ad_inter.showAd(); ");
                    }
                }
            });

            Log.d("XXXXX", "  MaxAdHelper.of_show_inter() begin; ");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void of_banner_show(){
    }
    public static void of_banner_hide(){
    }

}
