package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.common.util.PubGooglePay;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static hub between the game's native side and the Java plugins. AppActivity fills the plugin
 * fields in its onCreate; the game reads and sets the level and state fields.
 */
public class DreamPub {
    public static Activity _activity;
    public static PubAdjust _adjust;
    public static PubAdjustNew _adjustnew;
    public static PubFacebook _facebook;
    public static PubGooglePay _googlepay;
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * At 0 no interstitial is shown; from 10 it is, as MaxAdHelperTest checks.
     */
    public static long il_max_level = 0;
    // 1 when the last rewarded video was watched to the end, 2 when it was cancelled.
    public static long il_vedio_state = 0;
    // A plain integer as a string; PubAdjust.of_track_moneypay parses it.
    public static String is_current_level = "0";
    public static String is_current_model = "";
    public static String is_current_level_version = "";

    public static void of_toast(final Activity act, final String as_text) {
        // Toast must run on the UI thread, so callers on any thread can use this.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(act, as_text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void of_static_track_new_all_event(int ai_button_id, int ai_level, int ai_times_used, int ai_times_left, int ai_coin_left, int ai_life_left, int ai_coin_used, int ai_coin_got, int ai_event_id, int ai_before_lineline, int ai_before_bombbomb, int ai_before_same, int ai_tool_hammer, int ai_tool_bomb, int ai_tool_same, String as_tag) {
        // Does nothing until AppActivity.onCreate has built _adjustnew, so events sent before that
        // are dropped.
        if (_adjustnew != null) {
            _adjustnew.of_track(ai_button_id, ai_level, ai_times_used, ai_times_left, ai_coin_left, ai_life_left, ai_coin_used, ai_coin_got, ai_event_id, ai_before_lineline, ai_before_bombbomb, ai_before_same, ai_tool_hammer, ai_tool_bomb, ai_tool_same, as_tag);
        }
    }

    /**
     * The price report of a verified purchase: the Adjust event of the "money_pay" entry, with the
     * revenue in US dollars and the order id.
     */
    public static void of_umeng_pay_adjust(String as_orderid, String as_name, double af_dollars) {
        // Needs _adjust built and a "money_pay" entry in its table.
        PubAdjust.PubAdjustEvent e = _adjust.of_get_by_id("money_pay");
        AdjustEvent event = new AdjustEvent(e.adjust_id);
        // Dollars, not cents: a 0499 product is sent as 4.99.
        event.setRevenue(af_dollars, "USD");
        event.setOrderId(as_orderid);
        Adjust.trackEvent(event);
        Log.d("ori_ad_facebook", " XXXXXX of_umeng_pay_adjust " + as_name + " " + af_dollars + " " + as_orderid);
    }

    // The local date as yyyymmdd, e.g. 20261212.
    public static long of_get_today_number() {
        return of_get_date_number(new Date());
    }

    /**
     * Calendar rolls over month and year ends: on 20260101 this gives 20251231.
     */
    public static long of_get_yesterday_number() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return of_get_date_number(c.getTime());
    }

    /**
     * Uses the default time zone, so the number follows the device's local day. Package-private so
     * the plugin tests can build the same numbers.
     */
    static long of_get_date_number(Date ad_date) {
        // Eight digits read as a long, so a later day is always the larger number: 20261212 >
        // 20261130.
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(ad_date));
    }
}
