/*
 * Tests the day counting and event tracking of PubAdjustNew through saved preferences and the log.
 * A test can write the dates an earlier run would have saved and then start a new AppActivity,
 * whose new PubAdjustNew reads those dates and updates the totals and the streak. Dates are
 * yyyymmdd numbers made by DreamPub.of_get_date_number, so daysAgo(1) equals what a run yesterday
 * would have stored.
 */
package org.cocos2dx.help.plugin;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppTestBase;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PubAdjustNewTest extends AppTestBase {
    private SharedPreferences saved() {
        return activity.getSharedPreferences("pub_adjust_new_info_saved", Context.MODE_PRIVATE);
    }

    /**
     * Calendar subtracts whole days, so month and year boundaries roll over.
     */
    private static long daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return DreamPub.of_get_date_number(c.getTime());
    }

    /** The saved state of an earlier run, then a new start of the app. */
    private void restartWith(long dateFirst, long dateLast, long dateContinue) {
        // commit writes at once, so the PubAdjustNew built by restart reads these values.
        saved().edit().putLong("il_date_first", dateFirst).putLong("il_date_last", dateLast)
                .putLong("il_date_continue", dateContinue).commit();
        restart();
    }

    private void restart() {
        // A new activity replaces the plugin objects in DreamPub, while the preferences and the
        // log carry over.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void firstStartCountsTheDayAndReportsResumeAndPause() {
        String today = "" + DreamPub.of_get_today_number();
        assertEquals(1, count("AppEventsLogger", "CT_FIRSTDATE", "DATE=" + today));
        // The start in AppTestBase already logged one resume with level 0, page home and today's
        // date.
        assertEquals(1, count("AppEventsLogger", "CT_RESUME", "LEVEL=0", "DATE=" + today, "DATE_FIRST=", "PAGE=home"));
        assertEquals(1, count("Adjust", "onResume"));
        assertEquals(Long.parseLong(today), saved().getLong("il_date_first", 0));
        assertEquals(1, saved().getLong("il_date_total", 0));
        assertEquals(1, saved().getLong("il_date_continue", 0));
        assertEquals(1, saved().getLong("il_start_times_oncreate", 0));

        DreamPub._adjustnew.of_set_page("map");
        // Pausing and resuming logs a pause and a resume with page map, and the saved resume count
        // reaches 2, the first coming from the start.
        controller.pause().resume();
        assertEquals(1, count("AppEventsLogger", "CT_PAUSE", "DATE_FIRST=" + today, "PAGE=map"));
        assertEquals(1, count("AppEventsLogger", "CT_RESUME", "PAGE=map"));
        assertEquals(1, count("Adjust", "onPause"));
        assertEquals(2, saved().getLong("il_start_times_onresume", 0));
    }

    @Test
    public void streakFromYesterdayGrowsAndOnceOnlyEventsStayOnce() {
        // First day three days back, last day yesterday, streak 1: the streak grows to 2 and the
        // total to 4, the days from the first through today counted inclusively, just as ten days
        // back gives 11 below.
        restartWith(daysAgo(3), daysAgo(1), 1);
        assertEquals(2, saved().getLong("il_date_continue", 0));
        assertEquals(4, saved().getLong("il_date_total", 0));
        assertEquals(1, count("Adjust", "trackEvent token=lcskgy "));
        assertEquals(1, count("Adjust", "trackEvent token=76ks3e "));
        // A second start on the same day changes neither the streak nor the two once-only events.
        restart();
        assertEquals(2, saved().getLong("il_date_continue", 0));
        assertEquals(1, count("Adjust", "trackEvent token=lcskgy "));
        assertEquals(1, count("Adjust", "trackEvent token=76ks3e "));
    }

    @Test
    public void streakResetsAfterAMissedDay() {
        // A last day two days back breaks the streak, so it restarts at 1 whatever it was before.
        restartWith(daysAgo(10), daysAgo(2), 5);
        assertEquals(1, saved().getLong("il_date_continue", 0));
        assertEquals(11, saved().getLong("il_date_total", 0));
    }

    @Test
    public void gameEventsReachAdjustByTheirTableRules() {
        // Every event is sent twice: 101 reaches Adjust once, 402 with buy0099 twice and 201 with
        // n_event_home once, while an unknown tag sends nothing, which makes four events in all.
        for (int i = 0; i < 2; i++) {
            DreamPub.of_static_track_new_all_event(101, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "");
            DreamPub.of_static_track_new_all_event(402, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "buy0099");
            DreamPub.of_static_track_new_all_event(201, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "n_event_home");
        }
        DreamPub.of_static_track_new_all_event(201, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "n_no_such_event");
        assertEquals(1, count("Adjust", "trackEvent token=mizpj3 "));
        assertEquals(2, count("Adjust", "trackEvent token=yi0txk "));
        assertEquals(1, count("Adjust", "trackEvent token=ro8b38 "));
        assertEquals(4, count("Adjust", "trackEvent"));
        // pub_level takes the level passed with the events.
        assertEquals(5, PubAdjustNew.pub_level);

        // After a new start, 101 still sends nothing new, so its once-only mark is kept across
        // starts.
        restart();
        DreamPub.of_static_track_new_all_event(101, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "");
        assertEquals(1, count("Adjust", "trackEvent token=mizpj3 "));
    }
}
