/*
 * Exercises the rewarded video and interstitial paths of MaxAdHelper in the app that AppTestBase
 * starts. Results are read from the game callback, from DreamPub.il_vedio_state and from the log
 * tag of each report. Some tests call the listener the helper registered on an ad directly, read
 * out by reflection, so that one callback order can be driven at a time.
 */
package org.cocos2dx.help.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.reflect.Field;

import org.cocos2dx.cpp.AppTestBase;
import org.junit.Test;

public class MaxAdHelperTest extends AppTestBase {

    @Test
    public void rewardedVideoPlaysRewardsAndReports() {
        // A full show ends in VIDEO_PLAY_SUCC with il_vedio_state 1, and the video is ready again
        // afterwards.
        assertTrue(MaxAdHelper.of_can_show_video());
        MaxAdHelper.of_show_video();
        idle();
        assertEquals(1, count("AppActivity", "buyItemOk VIDEO_PLAY_SUCC"));
        assertEquals(1, DreamPub.il_vedio_state);
        // One impression is reported several ways: an Adjust event with the ad fields, an Adjust
        // ad revenue of 0.0125 USD, a YFDataAgent event at level 0, a Firebase ad_impression and
        // the event with token 23rdn5.
        assertEquals(1, count("Adjust", "token=" + MaxAdHelper.ADJUST_LTV_TOKEN, "ad_pid=rewarded_network_placement",
                "ad_adtype=video", "ad_adnet=StandInNetwork", "ad_event=1", "ad_date="));
        assertEquals(1, count("Adjust", "trackAdRevenue source=applovin_max_sdk revenue=0.0125 USD network=StandInNetwork"));
        assertEquals(1, count("YFDataAgent", "trackEvents ad_show", "u_level=0", "ad_adtype=video", "ad_value=0.0125"));
        assertEquals(1, count("FirebaseAnalytics", "logEvent ad_impression", "ad_format=video"));
        assertEquals(1, count("Adjust", "trackEvent token=23rdn5 "));
        assertTrue(MaxAdHelper.of_can_show_video());
    }

    @Test
    public void videoNotReadyEndsInCancel() {
        // Showing the ad directly first uses up the loaded ad, so the test expects of_show_video
        // to end in VIDEO_PLAY_CANCEL with il_vedio_state 2.
        MaxAdHelper.ad_video.showAd();
        MaxAdHelper.of_show_video();
        idle();
        assertEquals(1, count("AppActivity", "buyItemOk VIDEO_PLAY_CANCEL"));
        assertEquals(2, DreamPub.il_vedio_state);
    }

    @Test
    public void rewardFlagDecidesSuccOrCancel() throws Exception {
        // The helper's own listener, read from the ad's private field.
        MaxRewardedAdListener listener = (MaxRewardedAdListener) listenerOf(MaxAdHelper.ad_video);
        MaxAd ad = new MaxAd(MaxAdHelper.MAX_AD_ID_VIDEO, "rewarded");
        // Started and then hidden with no completion counts as a cancel (state 2); started,
        // completed and then hidden counts as a success (state 1), and the reward flag is cleared
        // afterwards.
        listener.onRewardedVideoStarted(ad);
        listener.onAdHidden(ad);
        assertEquals(1, count("AppActivity", "buyItemOk VIDEO_PLAY_CANCEL"));
        assertEquals(2, DreamPub.il_vedio_state);
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onAdHidden(ad);
        assertEquals(1, count("AppActivity", "buyItemOk VIDEO_PLAY_SUCC"));
        assertEquals(1, DreamPub.il_vedio_state);
        assertFalse(MaxAdHelper.ib_video_rewarded);
    }

    @Test
    public void liftoffIsReportedAsVungle() throws Exception {
        // A network named Liftoff+Monetize is expected as vungle in ad_adnet and ad_source, while
        // the Adjust ad revenue keeps the network's own name.
        MaxAd liftoff = new MaxAd("unit", "any") {
            @Override
            public String getNetworkName() {
                return "Liftoff+Monetize";
            }
        };
        // One call on each listener, so every count of 2 means both the video path and the
        // interstitial path rename it.
        listenerOf(MaxAdHelper.ad_video).onAdHidden(liftoff);
        listenerOf(MaxAdHelper.ad_inter).onAdDisplayed(liftoff);
        assertEquals(2, count("Adjust", "ad_adnet=vungle"));
        assertEquals(2, count("Adjust", "network=Liftoff+Monetize"));
        assertEquals(2, count("FirebaseAnalytics", "ad_source=vungle"));
    }

    @Test
    public void interstitialShowsFromLevelTenAndReports() {
        // At level 0 of_can_show_inter is true, yet of_show_inter shows nothing; once il_max_level
        // is 10 it shows.
        assertTrue(MaxAdHelper.of_can_show_inter("home"));
        MaxAdHelper.of_show_inter();
        idle();
        assertEquals(0, count("AppLovinMax", "showAd interstitial"));

        DreamPub.il_max_level = 10;
        MaxAdHelper.of_show_inter();
        // False right after the show is asked for and before the looper runs, and true again once
        // the show's work has run.
        assertFalse(MaxAdHelper.of_can_show_inter("home"));
        idle();
        assertEquals(1, count("AppLovinMax", "showAd interstitial"));
        assertEquals(1, count("FirebaseAnalytics", "ad_format=interstitial"));
        assertEquals(1, count("Adjust", "trackEvent token=23rdn5 "));
        assertEquals(1, count("Adjust", "trackAdRevenue source=applovin_max_sdk"));
        assertEquals(1, count("YFDataAgent", "trackEvents ad_show", "u_level=10", "ad_adtype=inter", "ad_value=0.0125"));
        assertTrue(MaxAdHelper.of_can_show_inter("home"));
    }

    @Test
    public void interstitialWaits120SecondsBetweenShows() {
        DreamPub.il_max_level = 10;
        MaxAdHelper.of_show_inter();
        MaxAdHelper.of_show_inter();
        idle();
        assertEquals(1, count("AppLovinMax", "showAd interstitial"));
        // Moving the last show time back 121 s passes the 120 s gap, so the third call shows,
        // while the second call, made straight after the first, was skipped.
        MaxAdHelper.il_time_inter_shown_last = System.currentTimeMillis() - 121 * 1000;
        MaxAdHelper.of_show_inter();
        assertEquals(2, count("AppLovinMax", "showAd interstitial"));
    }

    /**
     * Reads the ad's private listener field; the rewarded video is passed here too, and its
     * listener is cast to MaxRewardedAdListener by the caller.
     */
    private static MaxAdListener listenerOf(MaxInterstitialAd ad) throws Exception {
        Field field = MaxInterstitialAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        return (MaxAdListener) field.get(ad);
    }
}
