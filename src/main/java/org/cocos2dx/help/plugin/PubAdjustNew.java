/*
 * Counts app launches and days of play, keeps the counts in a private SharedPreferences file, and
 * sends named game events to the Adjust SDK and the Facebook app events logger. A fixed table
 * built in of_init_data maps each game-side event name to an Adjust token and a repeat rule.
 * of_track and onResume build event names, of_get_by_id looks them up, and of_track_adjust sends
 * them, skipping once-only events that were already recorded. The constructor fills the table,
 * loads the saved counters and then runs onCreate, so the stored values are in memory before
 * anything is written back. onResume and onPause are public and are not called inside this class;
 * they update the daily streak and the total day count, and send resume and pause events that
 * carry the level from the latest of_track call.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds the counters as instance fields and the player's latest level and item counts as static
 * fields. The statics are shared by every instance, while the counters belong to each object but
 * are backed by one shared preferences file. Only onCreate, onResume, onPause and of_track_adjust
 * write that file, and of_read, called from the constructor, is the only method that loads it.
 */
public class PubAdjustNew {
    /**
     * One row of the event table. It is an inner (non-static) class, so its instances are created
     * from inside a PubAdjustNew, as of_init_data does. The lookup key is name, while adjust_id is
     * the token that is actually handed to the Adjust SDK.
     */
    public class PubAdjustEvent {

        public String name; //代号，如 n_buy0099_click
        public String adjust_id; //adjust上面登记的代号
        public double money_dollar; //美元金额
        /**
         * The code only checks for the value 1, which makes a row once-only. Any other value,
         * including the 2 used by many rows in of_init_data, makes of_track_adjust send the event
         * on every call.
         */
        public int repeat_type; //是否重复0=重复，1=只有第一次会统计
        public String comments; //中文说明，便于记忆

        /**
         * The argument order differs from the field order: the third argument is repeat_type and
         * the fourth is money_dollar. Each of_init_data row reads this way, for example type 1 and
         * then amount 0.00 for n_start_1.
         */
        public PubAdjustEvent(String as_name, String as_id, int ai_type, double af_price, String as_comments) {
            name = as_name;
            adjust_id = as_id;
            money_dollar = af_price;
            repeat_type = ai_type;
            comments = as_comments;
        }

    }

    /**
     * The context behind both of_read and of_save and behind the logger created in the
     * constructor. It is kept for the object's whole life.
     */
    Activity _activity;
    /**
     * Static and set only by of_track. onResume and onPause put it in the LEVEL field of their
     * Facebook events, so it reports 0 until of_track has run at least once in the current
     * process.
     */
    public static int pub_level;
    /**
     * Static like pub_level, so one set of values is shared by all instances and is overwritten on
     * every of_track call.
     */
    public static int pub_left_coin;
    public static int pub_left_life;
    public static int pub_left_beforelineline;
    public static int pub_left_beforebombbomb;
    public static int pub_left_beforesame;
    public static int pub_left_hammer;
    public static int pub_left_bomb;
    public static int pub_left_same;

    /**
     * The event table, filled once by of_init_data in the constructor. of_get_by_id scans it in
     * insertion order, so when two rows share a name the earlier row is the one that is used.
     */
    ArrayList<PubAdjustEvent> list_events = new ArrayList<PubAdjustEvent>();

    /**
     * Name of the preferences file. of_read and of_save both open the file through this field, so
     * changing it after construction sends later saves to a different file from the one that was
     * loaded.
     */
    public String is_file_saved = "pub_adjust_new_info_saved"; //保存在本地sharedPreferences的文件名称
    /**
     * Page label sent as PAGE with CT_RESUME and CT_PAUSE. It starts as home on every new object
     * and is never saved, so it must be set again with of_set_page after a restart.
     */
    String is_page = "home";
    /**
     * Loaded from the file and then incremented in onCreate. A value of 1 right after the
     * increment marks the first creation on this install.
     */
    public long il_start_times_oncreate = 0; //程序创建时也就是oncreate调用的次数，越次重启也会变大
    /**
     * Incremented at the start of every onResume and written by the save at the end of that call.
     */
    public long il_start_times_onresume = 0; //程序重新运行时调用的次数，越回到前台也会变大
    /**
     * Held as a yyyymmdd-style day number. Any value below 10000, including the 0 of a fresh
     * install, is treated as unset by both onResume and of_get_date.
     */
    public long il_date_first = 0; //程序最早运行的时间，以年月日来记录
    /**
     * Changed by onResume only when the day differs from the stored one, so several resumes on the
     * same day leave both this field and the streak untouched.
     */
    public long il_date_last = 0; //最后一次运行的日期，如果没隔天，程序随便起再多也只能算一次
    public long il_date_continue = 0; //连续运行天数统计
    public long il_date_total = 0; //总运行天数，如果每天都运行，就是间隔天数的累计
    
    /**
     * Comma-delimited record of the once-only events already sent, each name wrapped in its own
     * pair of commas. After the first two level starts it reads ,n_start_1,,n_start_2,. It only
     * ever grows and is saved together with the counters.
     */
    public String is_adjust_events_all_once = ""; //第一次统计过的事件
    
    public long il_goon_coin_times_total = 0; //金币旁边的加五步点击次数，无论是否付费成功
    
    /**
     * Created in the constructor from the activity. Used by onCreate, onResume and onPause for
     * their custom events.
     */
    AppEventsLogger facebook_logger;
    
    /**
     * Order matters here: of_read must run before onCreate. onCreate saves every counter, so
     * running it first would write the zero defaults over the stored file and lose all history.
     * Because the constructor itself calls onCreate, each new object counts as one creation.
     */
    public PubAdjustNew(Activity act){
        _activity = act;
        facebook_logger = AppEventsLogger.newLogger(act);
        
        of_init_data();
        of_read();
        
        onCreate();
    }

    /**
     * Increments and saves the creation count before testing it, so the first creation on an
     * install sees exactly 1. The constructor already calls this method, so any further call from
     * outside adds another count on the same object.
     */
    public void onCreate() {
        il_start_times_oncreate += 1;
        of_save();
        
        // True only when the stored count was 0, meaning the file had no entry. CT_FIRSTDATE is
        // therefore logged once per install, or once more after the app's data is cleared.
        if (il_start_times_oncreate == 1){
            //第一次开启，则统计一下日期
            String ls_date = ""+DreamPub.of_get_today_number();
            Bundle info = new Bundle();
            info.putString("DATE", ls_date);
            // logEvent receives a value of 1 together with the bundle, so the date travels as the
            // DATE parameter and not as the numeric value.
            facebook_logger.logEvent("CT_FIRSTDATE", 1, info);
            Log.d("ori_ad_facebook", "XXXXXX CT_FIRSTDATE :: " + info.toString());
        }
    }

    /**
     * Sends the resume events first, then updates the streak and total-day counters, sends the
     * day-based Adjust events and saves. The Facebook bundle is built before the date update, so
     * its DATE_FIRST is the first day stored before this call, which is 0 on the very first resume
     * after install.
     */
    public void onResume() {
        il_start_times_onresume += 1;
        
        String ls_date_today = ""+DreamPub.of_get_today_number();
        String ls_date_first = ""+il_date_first;
        Bundle info = new Bundle();
        info.putInt("LEVEL", pub_level);
        info.putString("DATE", ls_date_today);
        info.putString("DATE_FIRST", ls_date_first);
        info.putString("PAGE", is_page);
        // Two Facebook events go out on each resume: CT_RESUME with the bundle and a value of 1,
        // and customer_onresume with no parameters.
        facebook_logger.logEvent("CT_RESUME", 1, info);
        facebook_logger.logEvent("customer_onresume");
        Log.d("ori_ad_facebook", "facebook_logger.logEvent(\"customer_onresume\");");

        
        // Three cases follow. If the last run was yesterday, the streak grows, for example from 2
        // to 3. If the last run was earlier or never happened (0 on a fresh install), the streak
        // restarts at 1. If the last run was today, neither branch runs and both the streak and
        // the last date stay as they are.
        long ll_today = DreamPub.of_get_today_number();
        long ll_yesterday = DreamPub.of_get_yesterday_number();
        if (ll_yesterday == il_date_last) {
            //昨天刚好记录在案，那么连续天数加1
            il_date_continue += 1;
            il_date_last = ll_today;
        }
        else if (ll_today != il_date_last) {
            //今天和最后一次一次记录隔了一天以上
            il_date_continue = 1;
            il_date_last = ll_today;
        }
        
        // A value below 10000 cannot be a full day number, so the 0 from a fresh install starts
        // the count with today as day 1. The total is only ever assigned here or recomputed from
        // the two dates below, and is never simply incremented, so repeated resumes on one day
        // cannot inflate it.
        if (il_date_first < 10000) {
            //第一次启动，记录一下第一次启动日期
            il_date_first = ll_today;
            il_date_total = 1;
        }
        else if(il_date_first != ll_today){
            //不是今天之前就启动过,备注：记录合计日期是每天统计最多一次
            //尽可能用Date来转换
            Date ld_today = of_get_date((int)ll_today);
            Date ld_first = of_get_date((int)il_date_first);
            // The total is the whole-day difference between the first day and today, plus one, so
            // the first day itself counts. Two consecutive days give (86400 / 86400) + 1 = 2; the
            // difference is rounded, so a span with a 23- or 25-hour day from a clock change still
            // counts whole days. When il_date_first equals today, the previous total is kept.
            il_date_total = Math.round((ld_today.getTime()/1000 - ld_first.getTime()/1000)/60/60/24.0) + 1;
        }
        
        //这里就需要发布个adjust事件，请用“n_”开头
        String ls_id_continue = "n_login_continue_" + il_date_continue + "d";
        // Both names go through of_track_adjust, which drops any name that has no table row. The
        // table has streak rows only for 2 to 5 days, so a streak of 1 or of more than 5 sends
        // nothing. Each streak row is once-only, so it is sent at most once per install.
        String ls_id_total = "n_when_" + il_date_total + "d";
        of_track_adjust(ls_id_continue);
        of_track_adjust(ls_id_total);
        
      
        // Runs on every resume from the third counted day onward. n_than_3d is a once-only row, so
        // of_track_adjust sends it only the first time and afterwards returns at its recorded-name
        // check.
        if (il_date_total >= 3) {
        	of_track_adjust("n_than_3d");
        }
        
        
        Log.d("ori_ad_facebook", "onResume : "
                + "il_date_total = "+il_date_total
                + ", il_date_continue = "+il_date_continue 
                + ", il_date_first = "+il_date_first 
                + " , il_date_last = "+ il_date_last
                + ", ll_today = "+ll_today
                + ", ll_yesterday ="+ll_yesterday);
        
        // of_track_adjust saves only when it records a once-only event. This final save is what
        // stores the resume count and the updated date fields on every other resume.
        of_save();
    }

    /**
     * Saves first, so a failure in the logging calls below cannot skip the write. The bundle
     * mirrors the one sent by onResume and carries the current page and level.
     */
    public void onPause() {
        of_save();
        
        String ls_date_today = ""+DreamPub.of_get_today_number();
        String ls_date_first = ""+il_date_first;
        Bundle info = new Bundle();
        info.putInt("LEVEL", pub_level);
        info.putString("DATE", ls_date_today);
        info.putString("DATE_FIRST", ls_date_first);
        info.putString("PAGE", is_page);
        facebook_logger.logEvent("CT_PAUSE", 1, info);
        facebook_logger.logEvent("customer_onpause");
        Log.d("ori_ad_facebook", "facebook_logger.logEvent(\"customer_onpause\");");
    }
    
    /**
     * Loads every saved counter and the once-only record into the fields, replacing any in-memory
     * values, so calling it again discards changes that were not yet saved. Each key matches the
     * one written by of_save.
     */
    public void of_read(){
        // MODE_PRIVATE means the file belongs to this app alone. Keys that are
        // missing fall back to 0 or the empty string, which is the same as a fresh install.
        SharedPreferences sp = _activity.getSharedPreferences(is_file_saved, Context.MODE_PRIVATE);
        il_start_times_oncreate = sp.getLong("il_start_times_oncreate", 0); //程序创建时也就是oncreate调用的次数，越次重启也会变大
        il_start_times_onresume = sp.getLong("il_start_times_onresume", 0); //程序重新运行时调用的次数，越回到前台也会变大 
        il_date_continue = sp.getLong("il_date_continue", 0); //连续运行天数统计
        il_date_total = sp.getLong("il_date_total", 0); //总运行天数，如果每天都运行，就是间隔天数的累计
        
        il_date_first = sp.getLong("il_date_first", 0); //程序最早运行的时间，以年月日来记录
        il_date_last = sp.getLong("il_date_last", 0); //最后一次运行的日期，如果没隔天，程序随便起再多也只能算一次
        
        il_goon_coin_times_total = sp.getLong("il_goon_coin_times_total", 0); //金币旁边的加五步点击次数，无论是否付费成功
        
        is_adjust_events_all_once = sp.getString("is_adjust_events_all_once", ""); //第一次统计过的事件
    }
    
    /**
     * Writes all eight values through one editor. commit is synchronous and blocks until the file
     * is written, so every call does disk work on the calling thread. Any key added here also
     * needs a matching read in of_read, or its value returns to the default on the next start.
     */
    public void of_save(){
        SharedPreferences sp = _activity.getSharedPreferences(is_file_saved, Context.MODE_PRIVATE); 
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("il_start_times_oncreate", il_start_times_oncreate);
        editor.putLong("il_start_times_onresume", il_start_times_onresume);
        editor.putLong("il_date_continue", il_date_continue);
        editor.putLong("il_date_total", il_date_total);
        editor.putLong("il_date_first", il_date_first);
        editor.putLong("il_date_last", il_date_last);
        editor.putLong("il_goon_coin_times_total", il_goon_coin_times_total);
        editor.putString("is_adjust_events_all_once", is_adjust_events_all_once);
        editor.commit();
    }
    
    //设置当前页面，以影响数据统计
    public void of_set_page(String as_page)
    {
        // Only changes the label used by the next CT_RESUME or CT_PAUSE event. Nothing is saved or
        // sent here.
        is_page = as_page;
    }
    
    /**
     * Turns a yyyymmdd-style number into a Date at local midnight of that day. The last two digits
     * become the day, the two digits before them the month, and the rest the year. The deprecated
     * Date(year, month, day) constructor takes the year minus 1900 and a zero-based month, which
     * is why those offsets are applied. Numbers below 10000 return the current moment instead, so
     * the caller always gets a usable Date even from an unset field.
     */
    public Date of_get_date(int ai_date)
    {
        if (ai_date < 10000){
            return new Date();
        }
        int li_year = ai_date/10000;
        int li_month = ai_date%10000/100;
        int li_day = ai_date%100;
        return new Date(li_year - 1900, li_month - 1, li_day);
    }
    
    /**
     * Stores the player's latest level and item counts in the static fields, then maps the button
     * id to an Adjust event name. Only ids 101, 401, 402, 403 and 201 send anything; any other id
     * only updates the statics. For example, id 402 with tag buy0099 builds n_buy0099_click, and
     * id 101 at level 7 builds n_start_7.
     */
    public void of_track(int ai_button_id, int ai_level, int ai_times_used, int ai_times_left, int ai_coin_left, int ai_life_left, int ai_coin_used, int ai_coin_got, int ai_event_id, int ai_before_lineline, int ai_before_bombbomb, int ai_before_same, int ai_tool_hammer, int ai_tool_bomb, int ai_tool_same, String as_tag) {
        pub_level = ai_level;
        pub_left_coin = ai_coin_left;
        pub_left_life = ai_life_left;
        pub_left_beforelineline = ai_before_lineline;
        pub_left_beforebombbomb = ai_before_bombbomb;
        pub_left_beforesame = ai_before_same;
        pub_left_hammer = ai_tool_hammer;
        pub_left_bomb = ai_tool_bomb;
        pub_left_same = ai_tool_same;
        
        //闯关类型用adjust来统计
        if (ai_button_id == 101 ){
            // Only levels 1 to 200 have table rows, and each is once-only, so replaying a level
            // does not send its start event again.
            of_track_adjust("n_start_" + ai_level);
        }
        
        if (ai_button_id == 401 ){
            // The tag is wrapped as n_ plus the tag plus a suffix. The caller therefore passes the
            // bare tag, such as buydiscount1, and not the full table name.
            of_track_adjust("n_" + as_tag + "_dialog");
        }
        if (ai_button_id == 402 ){
            of_track_adjust("n_" + as_tag + "_click");
        }
        if (ai_button_id == 403 ){
            of_track_adjust("n_" + as_tag + "_buy");
        }
        
        //功能按钮按下统计方法
        if (ai_button_id == 201 ){
            // Unlike the ids above, 201 uses the tag unchanged as the table name, so the caller
            // must pass the full name, such as n_event_home or 2_all_all_ad_imp.
            of_track_adjust(as_tag);
        }
    }
     
    /**
     * Sends one Adjust event chosen by table name. Names are matched without regard to letter
     * case, and an unknown name returns without sending or logging anything. For a once-only row,
     * the name is recorded and saved before the event is sent, so a later call with the same name
     * stops at the check, even in a new process.
     */
    public void of_track_adjust(String as_id) {
        PubAdjustEvent event_pay = of_get_by_id(as_id);
        if (event_pay == null){
            return;
        }
        
        if (event_pay.repeat_type == 1) {
            //只统计一次的，需要检测一下
            if (is_adjust_events_all_once.indexOf("," + event_pay.name + ",") >= 0) {
                //统计过
                return;
            }
            //未统计过，登记一下
            is_adjust_events_all_once += "," + event_pay.name + ",";
            of_save();
            Log.d("ori_ad_facebook", "of_track_adjust: "
                    + "is_adjust_events_all_once = "+is_adjust_events_all_once);
        }
        
        // The event carries only the row's token; no revenue or extra parameters are attached.
        AdjustEvent adjustEvent = new AdjustEvent(event_pay.adjust_id);
        Adjust.trackEvent(adjustEvent);
        Log.d("ori_ad_facebook", "of_track_adjust:"+as_id + ";" + event_pay.adjust_id);
    }
    
    /**
     * Linear scan over the table that compares names with equalsIgnoreCase and returns the first
     * match, or null when nothing matches. A null id matches no row, because equalsIgnoreCase
     * returns false for null, so the result is null.
     */
    public PubAdjustEvent of_get_by_id(String id_)
    {
        for (int li_pos = 0; li_pos < list_events.size(); li_pos ++){
            if (list_events.get(li_pos).name.equalsIgnoreCase(id_))
            {
                //找到了名字
                return list_events.get(li_pos);
            }
        }
        return null;
    }
   
    //初始化事件
    public void of_init_data(){
        // Rows are appended in order, and of_get_by_id returns the first row with a given name, so
        // an earlier row wins over any later row with the same name. The level rows here are all
        // once-only (type 1), while most purchase, video and ad rows further down use type 2 and
        // are sent on every call.
        list_events.add(new PubAdjustEvent("n_start_1", "x5h135", 1, 0.00, "开始了第1关"));
        list_events.add(new PubAdjustEvent("n_start_2", "g45jm4", 1, 1.00, "开始了第2关"));
        list_events.add(new PubAdjustEvent("n_start_3", "rjv7i8", 1, 2.00, "开始了第3关"));
        list_events.add(new PubAdjustEvent("n_start_4", "ku97bk", 1, 3.00, "开始了第4关"));
        list_events.add(new PubAdjustEvent("n_start_5", "mizpj3", 1, 4.00, "开始了第5关"));
        list_events.add(new PubAdjustEvent("n_start_6", "jr3exi", 1, 5.00, "开始了第6关"));
        list_events.add(new PubAdjustEvent("n_start_7", "xp1l4a", 1, 6.00, "开始了第7关"));
        list_events.add(new PubAdjustEvent("n_start_8", "9shb55", 1, 7.00, "开始了第8关"));
        list_events.add(new PubAdjustEvent("n_start_9", "crgv67", 1, 8.00, "开始了第9关"));
        list_events.add(new PubAdjustEvent("n_start_10", "tj3x66", 1, 9.00, "开始了第10关"));
        list_events.add(new PubAdjustEvent("n_start_11", "k4aydt", 1, 10.00, "开始了第11关"));
        list_events.add(new PubAdjustEvent("n_start_12", "173yj7", 1, 11.00, "开始了第12关"));
        list_events.add(new PubAdjustEvent("n_start_13", "d1n6cx", 1, 12.00, "开始了第13关"));
        list_events.add(new PubAdjustEvent("n_start_14", "2zlu5s", 1, 13.00, "开始了第14关"));
        list_events.add(new PubAdjustEvent("n_start_15", "aktffl", 1, 14.00, "开始了第15关"));
        list_events.add(new PubAdjustEvent("n_start_16", "h8zgga", 1, 15.00, "开始了第16关"));
        list_events.add(new PubAdjustEvent("n_start_17", "i44nzb", 1, 16.00, "开始了第17关"));
        list_events.add(new PubAdjustEvent("n_start_18", "qf3avp", 1, 17.00, "开始了第18关"));
        list_events.add(new PubAdjustEvent("n_start_19", "8zfwd0", 1, 18.00, "开始了第19关"));
        list_events.add(new PubAdjustEvent("n_start_20", "msgrje", 1, 19.00, "开始了第20关"));
        list_events.add(new PubAdjustEvent("n_start_21", "jnh7x3", 1, 20.00, "开始了第21关"));
        list_events.add(new PubAdjustEvent("n_start_22", "qv3mn8", 1, 21.00, "开始了第22关"));
        list_events.add(new PubAdjustEvent("n_start_23", "lo8eng", 1, 22.00, "开始了第23关"));
        list_events.add(new PubAdjustEvent("n_start_24", "k8jq3a", 1, 23.00, "开始了第24关"));
        list_events.add(new PubAdjustEvent("n_start_25", "ss31cx", 1, 24.00, "开始了第25关"));
        list_events.add(new PubAdjustEvent("n_start_26", "vwhool", 1, 25.00, "开始了第26关"));
        list_events.add(new PubAdjustEvent("n_start_27", "ex2lh1", 1, 26.00, "开始了第27关"));
        list_events.add(new PubAdjustEvent("n_start_28", "l974w6", 1, 27.00, "开始了第28关"));
        list_events.add(new PubAdjustEvent("n_start_29", "6k55rf", 1, 28.00, "开始了第29关"));
        list_events.add(new PubAdjustEvent("n_start_30", "v6qesb", 1, 29.00, "开始了第30关"));
        list_events.add(new PubAdjustEvent("n_start_31", "kcakh3", 1, 30.00, "开始了第31关"));
        list_events.add(new PubAdjustEvent("n_start_32", "qkdn9t", 1, 31.00, "开始了第32关"));
        list_events.add(new PubAdjustEvent("n_start_33", "8m2if9", 1, 32.00, "开始了第33关"));
        list_events.add(new PubAdjustEvent("n_start_34", "5fyxyv", 1, 33.00, "开始了第34关"));
        list_events.add(new PubAdjustEvent("n_start_35", "m1b5t5", 1, 34.00, "开始了第35关"));
        list_events.add(new PubAdjustEvent("n_start_36", "i7794c", 1, 35.00, "开始了第36关"));
        list_events.add(new PubAdjustEvent("n_start_37", "e0vbnl", 1, 36.00, "开始了第37关"));
        list_events.add(new PubAdjustEvent("n_start_38", "2scsrn", 1, 37.00, "开始了第38关"));
        list_events.add(new PubAdjustEvent("n_start_39", "2wcslf", 1, 38.00, "开始了第39关"));
        list_events.add(new PubAdjustEvent("n_start_40", "vm3fjv", 1, 39.00, "开始了第40关"));
        list_events.add(new PubAdjustEvent("n_start_41", "whuj2u", 1, 40.00, "开始了第41关"));
        list_events.add(new PubAdjustEvent("n_start_42", "y7n56n", 1, 41.00, "开始了第42关"));
        list_events.add(new PubAdjustEvent("n_start_43", "dy0v19", 1, 42.00, "开始了第43关"));
        list_events.add(new PubAdjustEvent("n_start_44", "j0anye", 1, 43.00, "开始了第44关"));
        list_events.add(new PubAdjustEvent("n_start_45", "1ldfcq", 1, 44.00, "开始了第45关"));
        list_events.add(new PubAdjustEvent("n_start_46", "r2zk5p", 1, 45.00, "开始了第46关"));
        list_events.add(new PubAdjustEvent("n_start_47", "x003ux", 1, 46.00, "开始了第47关"));
        list_events.add(new PubAdjustEvent("n_start_48", "ea0cua", 1, 47.00, "开始了第48关"));
        list_events.add(new PubAdjustEvent("n_start_49", "crsv8m", 1, 48.00, "开始了第49关"));
        list_events.add(new PubAdjustEvent("n_start_50", "64zowf", 1, 49.00, "开始了第50关"));
        list_events.add(new PubAdjustEvent("n_start_51", "6vdy5i", 1, 50.00, "开始了第51关"));
        list_events.add(new PubAdjustEvent("n_start_52", "hrsm3b", 1, 51.00, "开始了第52关"));
        list_events.add(new PubAdjustEvent("n_start_53", "i947xx", 1, 52.00, "开始了第53关"));
        list_events.add(new PubAdjustEvent("n_start_54", "5lhjrx", 1, 53.00, "开始了第54关"));
        list_events.add(new PubAdjustEvent("n_start_55", "dmyinz", 1, 54.00, "开始了第55关"));
        list_events.add(new PubAdjustEvent("n_start_56", "dseed4", 1, 55.00, "开始了第56关"));
        list_events.add(new PubAdjustEvent("n_start_57", "1jweak", 1, 56.00, "开始了第57关"));
        list_events.add(new PubAdjustEvent("n_start_58", "kjghv8", 1, 57.00, "开始了第58关"));
        list_events.add(new PubAdjustEvent("n_start_59", "2n20at", 1, 58.00, "开始了第59关"));
        list_events.add(new PubAdjustEvent("n_start_60", "12zkot", 1, 59.00, "开始了第60关"));
        list_events.add(new PubAdjustEvent("n_start_61", "lozvr1", 1, 60.00, "开始了第61关"));
        list_events.add(new PubAdjustEvent("n_start_62", "b0si2a", 1, 61.00, "开始了第62关"));
        list_events.add(new PubAdjustEvent("n_start_63", "c9h4nz", 1, 62.00, "开始了第63关"));
        list_events.add(new PubAdjustEvent("n_start_64", "qftyxw", 1, 63.00, "开始了第64关"));
        list_events.add(new PubAdjustEvent("n_start_65", "pmalje", 1, 64.00, "开始了第65关"));
        list_events.add(new PubAdjustEvent("n_start_66", "jg6drl", 1, 65.00, "开始了第66关"));
        list_events.add(new PubAdjustEvent("n_start_67", "i343eq", 1, 66.00, "开始了第67关"));
        list_events.add(new PubAdjustEvent("n_start_68", "pl1q0o", 1, 67.00, "开始了第68关"));
        list_events.add(new PubAdjustEvent("n_start_69", "qwwf1w", 1, 68.00, "开始了第69关"));
        list_events.add(new PubAdjustEvent("n_start_70", "2up3os", 1, 69.00, "开始了第70关"));
        list_events.add(new PubAdjustEvent("n_start_71", "gchhgc", 1, 70.00, "开始了第71关"));
        list_events.add(new PubAdjustEvent("n_start_72", "97trfe", 1, 71.00, "开始了第72关"));
        list_events.add(new PubAdjustEvent("n_start_73", "g0o6qq", 1, 72.00, "开始了第73关"));
        list_events.add(new PubAdjustEvent("n_start_74", "mljqpb", 1, 73.00, "开始了第74关"));
        list_events.add(new PubAdjustEvent("n_start_75", "v6j0df", 1, 74.00, "开始了第75关"));
        list_events.add(new PubAdjustEvent("n_start_76", "xibpz7", 1, 75.00, "开始了第76关"));
        list_events.add(new PubAdjustEvent("n_start_77", "6041dk", 1, 76.00, "开始了第77关"));
        list_events.add(new PubAdjustEvent("n_start_78", "jhgaha", 1, 77.00, "开始了第78关"));
        list_events.add(new PubAdjustEvent("n_start_79", "sjd8ky", 1, 78.00, "开始了第79关"));
        list_events.add(new PubAdjustEvent("n_start_80", "4n95iy", 1, 79.00, "开始了第80关"));
        list_events.add(new PubAdjustEvent("n_start_81", "yhij2y", 1, 80.00, "开始了第81关"));
        list_events.add(new PubAdjustEvent("n_start_82", "9w0hik", 1, 81.00, "开始了第82关"));
        list_events.add(new PubAdjustEvent("n_start_83", "rx9d79", 1, 82.00, "开始了第83关"));
        list_events.add(new PubAdjustEvent("n_start_84", "lqkncz", 1, 83.00, "开始了第84关"));
        list_events.add(new PubAdjustEvent("n_start_85", "904phg", 1, 84.00, "开始了第85关"));
        list_events.add(new PubAdjustEvent("n_start_86", "4me7sf", 1, 85.00, "开始了第86关"));
        list_events.add(new PubAdjustEvent("n_start_87", "3n7avy", 1, 86.00, "开始了第87关"));
        list_events.add(new PubAdjustEvent("n_start_88", "xo7hfy", 1, 87.00, "开始了第88关"));
        list_events.add(new PubAdjustEvent("n_start_89", "fbtfd6", 1, 88.00, "开始了第89关"));
        list_events.add(new PubAdjustEvent("n_start_90", "530yjv", 1, 89.00, "开始了第90关"));
        list_events.add(new PubAdjustEvent("n_start_91", "lsotb1", 1, 90.00, "开始了第91关"));
        list_events.add(new PubAdjustEvent("n_start_92", "56nfe0", 1, 91.00, "开始了第92关"));
        list_events.add(new PubAdjustEvent("n_start_93", "41lmbx", 1, 92.00, "开始了第93关"));
        list_events.add(new PubAdjustEvent("n_start_94", "b07mft", 1, 93.00, "开始了第94关"));
        list_events.add(new PubAdjustEvent("n_start_95", "fsbz6o", 1, 94.00, "开始了第95关"));
        list_events.add(new PubAdjustEvent("n_start_96", "cm7vwa", 1, 95.00, "开始了第96关"));
        list_events.add(new PubAdjustEvent("n_start_97", "gybxzj", 1, 96.00, "开始了第97关"));
        list_events.add(new PubAdjustEvent("n_start_98", "ymme63", 1, 97.00, "开始了第98关"));
        list_events.add(new PubAdjustEvent("n_start_99", "mo6hh9", 1, 98.00, "开始了第99关"));
        list_events.add(new PubAdjustEvent("n_start_100", "w73n88", 1, 99.00, "开始了第100关"));
        list_events.add(new PubAdjustEvent("n_start_101", "ytcq2k", 1, 100.00, "开始了第101关"));
        list_events.add(new PubAdjustEvent("n_start_102", "10frcm", 1, 101.00, "开始了第102关"));
        list_events.add(new PubAdjustEvent("n_start_103", "w20po2", 1, 102.00, "开始了第103关"));
        list_events.add(new PubAdjustEvent("n_start_104", "raycqj", 1, 103.00, "开始了第104关"));
        list_events.add(new PubAdjustEvent("n_start_105", "mwbxbn", 1, 104.00, "开始了第105关"));
        list_events.add(new PubAdjustEvent("n_start_106", "dd8y72", 1, 105.00, "开始了第106关"));
        list_events.add(new PubAdjustEvent("n_start_107", "6x9oow", 1, 106.00, "开始了第107关"));
        list_events.add(new PubAdjustEvent("n_start_108", "61v3y6", 1, 107.00, "开始了第108关"));
        list_events.add(new PubAdjustEvent("n_start_109", "top1ss", 1, 108.00, "开始了第109关"));
        list_events.add(new PubAdjustEvent("n_start_110", "kmaf6q", 1, 109.00, "开始了第110关"));
        list_events.add(new PubAdjustEvent("n_start_111", "4psgar", 1, 110.00, "开始了第111关"));
        list_events.add(new PubAdjustEvent("n_start_112", "pyo040", 1, 111.00, "开始了第112关"));
        list_events.add(new PubAdjustEvent("n_start_113", "jgywnr", 1, 112.00, "开始了第113关"));
        list_events.add(new PubAdjustEvent("n_start_114", "jdtkna", 1, 113.00, "开始了第114关"));
        list_events.add(new PubAdjustEvent("n_start_115", "zia93b", 1, 114.00, "开始了第115关"));
        list_events.add(new PubAdjustEvent("n_start_116", "mbuwev", 1, 115.00, "开始了第116关"));
        list_events.add(new PubAdjustEvent("n_start_117", "3wt2h5", 1, 116.00, "开始了第117关"));
        list_events.add(new PubAdjustEvent("n_start_118", "k7kv3i", 1, 117.00, "开始了第118关"));
        list_events.add(new PubAdjustEvent("n_start_119", "qrtg8n", 1, 118.00, "开始了第119关"));
        list_events.add(new PubAdjustEvent("n_start_120", "m7nahv", 1, 119.00, "开始了第120关"));
        list_events.add(new PubAdjustEvent("n_start_121", "xcecno", 1, 120.00, "开始了第121关"));
        list_events.add(new PubAdjustEvent("n_start_122", "p0w2tp", 1, 121.00, "开始了第122关"));
        list_events.add(new PubAdjustEvent("n_start_123", "r48k1p", 1, 122.00, "开始了第123关"));
        list_events.add(new PubAdjustEvent("n_start_124", "fckuap", 1, 123.00, "开始了第124关"));
        list_events.add(new PubAdjustEvent("n_start_125", "v214dd", 1, 124.00, "开始了第125关"));
        list_events.add(new PubAdjustEvent("n_start_126", "r7w2kw", 1, 125.00, "开始了第126关"));
        list_events.add(new PubAdjustEvent("n_start_127", "apqkwp", 1, 126.00, "开始了第127关"));
        list_events.add(new PubAdjustEvent("n_start_128", "k65dnr", 1, 127.00, "开始了第128关"));
        list_events.add(new PubAdjustEvent("n_start_129", "osiy8o", 1, 128.00, "开始了第129关"));
        list_events.add(new PubAdjustEvent("n_start_130", "ucslso", 1, 129.00, "开始了第130关"));
        list_events.add(new PubAdjustEvent("n_start_131", "b50w6t", 1, 130.00, "开始了第131关"));
        list_events.add(new PubAdjustEvent("n_start_132", "upt9ze", 1, 131.00, "开始了第132关"));
        list_events.add(new PubAdjustEvent("n_start_133", "4c79e2", 1, 132.00, "开始了第133关"));
        list_events.add(new PubAdjustEvent("n_start_134", "gcwtwh", 1, 133.00, "开始了第134关"));
        list_events.add(new PubAdjustEvent("n_start_135", "issrkv", 1, 134.00, "开始了第135关"));
        list_events.add(new PubAdjustEvent("n_start_136", "82z3kc", 1, 135.00, "开始了第136关"));
        list_events.add(new PubAdjustEvent("n_start_137", "u3toht", 1, 136.00, "开始了第137关"));
        list_events.add(new PubAdjustEvent("n_start_138", "lw3nb3", 1, 137.00, "开始了第138关"));
        list_events.add(new PubAdjustEvent("n_start_139", "tu6sxt", 1, 138.00, "开始了第139关"));
        list_events.add(new PubAdjustEvent("n_start_140", "n407np", 1, 139.00, "开始了第140关"));
        list_events.add(new PubAdjustEvent("n_start_141", "5acplk", 1, 140.00, "开始了第141关"));
        list_events.add(new PubAdjustEvent("n_start_142", "evjz2e", 1, 141.00, "开始了第142关"));
        list_events.add(new PubAdjustEvent("n_start_143", "mhpmp7", 1, 142.00, "开始了第143关"));
        list_events.add(new PubAdjustEvent("n_start_144", "wnbpep", 1, 143.00, "开始了第144关"));
        list_events.add(new PubAdjustEvent("n_start_145", "n32rvt", 1, 144.00, "开始了第145关"));
        list_events.add(new PubAdjustEvent("n_start_146", "owypla", 1, 145.00, "开始了第146关"));
        list_events.add(new PubAdjustEvent("n_start_147", "jrbama", 1, 146.00, "开始了第147关"));
        list_events.add(new PubAdjustEvent("n_start_148", "tekjau", 1, 147.00, "开始了第148关"));
        list_events.add(new PubAdjustEvent("n_start_149", "nm4eux", 1, 148.00, "开始了第149关"));
        list_events.add(new PubAdjustEvent("n_start_150", "i05fzs", 1, 149.00, "开始了第150关"));
        list_events.add(new PubAdjustEvent("n_start_151", "huevn3", 1, 150.00, "开始了第151关"));
        list_events.add(new PubAdjustEvent("n_start_152", "j7k3mp", 1, 151.00, "开始了第152关"));
        list_events.add(new PubAdjustEvent("n_start_153", "hsgb28", 1, 152.00, "开始了第153关"));
        list_events.add(new PubAdjustEvent("n_start_154", "2hvky3", 1, 153.00, "开始了第154关"));
        list_events.add(new PubAdjustEvent("n_start_155", "cqnlr2", 1, 154.00, "开始了第155关"));
        list_events.add(new PubAdjustEvent("n_start_156", "dj6n87", 1, 155.00, "开始了第156关"));
        list_events.add(new PubAdjustEvent("n_start_157", "7c4y6u", 1, 156.00, "开始了第157关"));
        list_events.add(new PubAdjustEvent("n_start_158", "82t2s4", 1, 157.00, "开始了第158关"));
        list_events.add(new PubAdjustEvent("n_start_159", "6zuf74", 1, 158.00, "开始了第159关"));
        list_events.add(new PubAdjustEvent("n_start_160", "izifoz", 1, 159.00, "开始了第160关"));
        list_events.add(new PubAdjustEvent("n_start_161", "foplu1", 1, 160.00, "开始了第161关"));
        list_events.add(new PubAdjustEvent("n_start_162", "je1q60", 1, 161.00, "开始了第162关"));
        list_events.add(new PubAdjustEvent("n_start_163", "wjeh1s", 1, 162.00, "开始了第163关"));
        list_events.add(new PubAdjustEvent("n_start_164", "7ti0in", 1, 163.00, "开始了第164关"));
        list_events.add(new PubAdjustEvent("n_start_165", "4xqs07", 1, 164.00, "开始了第165关"));
        list_events.add(new PubAdjustEvent("n_start_166", "eevr04", 1, 165.00, "开始了第166关"));
        list_events.add(new PubAdjustEvent("n_start_167", "n0s42o", 1, 166.00, "开始了第167关"));
        list_events.add(new PubAdjustEvent("n_start_168", "et57yx", 1, 167.00, "开始了第168关"));
        list_events.add(new PubAdjustEvent("n_start_169", "x2c76t", 1, 168.00, "开始了第169关"));
        list_events.add(new PubAdjustEvent("n_start_170", "xhs7pm", 1, 169.00, "开始了第170关"));
        list_events.add(new PubAdjustEvent("n_start_171", "zc3o19", 1, 170.00, "开始了第171关"));
        list_events.add(new PubAdjustEvent("n_start_172", "vqtatm", 1, 171.00, "开始了第172关"));
        list_events.add(new PubAdjustEvent("n_start_173", "xg16wt", 1, 172.00, "开始了第173关"));
        list_events.add(new PubAdjustEvent("n_start_174", "g1rk1o", 1, 173.00, "开始了第174关"));
        list_events.add(new PubAdjustEvent("n_start_175", "8xppsx", 1, 174.00, "开始了第175关"));
        list_events.add(new PubAdjustEvent("n_start_176", "atwyrd", 1, 175.00, "开始了第176关"));
        list_events.add(new PubAdjustEvent("n_start_177", "vkipcx", 1, 176.00, "开始了第177关"));
        list_events.add(new PubAdjustEvent("n_start_178", "74s1f3", 1, 177.00, "开始了第178关"));
        list_events.add(new PubAdjustEvent("n_start_179", "jlm5nq", 1, 178.00, "开始了第179关"));
        list_events.add(new PubAdjustEvent("n_start_180", "a307sc", 1, 179.00, "开始了第180关"));
        list_events.add(new PubAdjustEvent("n_start_181", "excqhp", 1, 180.00, "开始了第181关"));
        list_events.add(new PubAdjustEvent("n_start_182", "z8dd1t", 1, 181.00, "开始了第182关"));
        list_events.add(new PubAdjustEvent("n_start_183", "n0jk9r", 1, 182.00, "开始了第183关"));
        list_events.add(new PubAdjustEvent("n_start_184", "trqu4u", 1, 183.00, "开始了第184关"));
        list_events.add(new PubAdjustEvent("n_start_185", "htzepb", 1, 184.00, "开始了第185关"));
        list_events.add(new PubAdjustEvent("n_start_186", "82zt21", 1, 185.00, "开始了第186关"));
        list_events.add(new PubAdjustEvent("n_start_187", "iqjuuy", 1, 186.00, "开始了第187关"));
        list_events.add(new PubAdjustEvent("n_start_188", "jmytvq", 1, 187.00, "开始了第188关"));
        list_events.add(new PubAdjustEvent("n_start_189", "3dvim5", 1, 188.00, "开始了第189关"));
        list_events.add(new PubAdjustEvent("n_start_190", "4ye07h", 1, 189.00, "开始了第190关"));
        list_events.add(new PubAdjustEvent("n_start_191", "mjvkvt", 1, 190.00, "开始了第191关"));
        list_events.add(new PubAdjustEvent("n_start_192", "nl9w5e", 1, 191.00, "开始了第192关"));
        list_events.add(new PubAdjustEvent("n_start_193", "2ua5mb", 1, 192.00, "开始了第193关"));
        list_events.add(new PubAdjustEvent("n_start_194", "p2307d", 1, 193.00, "开始了第194关"));
        list_events.add(new PubAdjustEvent("n_start_195", "kmn8zy", 1, 194.00, "开始了第195关"));
        list_events.add(new PubAdjustEvent("n_start_196", "nyv8z6", 1, 195.00, "开始了第196关"));
        list_events.add(new PubAdjustEvent("n_start_197", "c4rup0", 1, 196.00, "开始了第197关"));
        list_events.add(new PubAdjustEvent("n_start_198", "4p5utz", 1, 197.00, "开始了第198关"));
        list_events.add(new PubAdjustEvent("n_start_199", "dkn9rv", 1, 198.00, "开始了第199关"));
        list_events.add(new PubAdjustEvent("n_start_200", "1efhsn", 1, 199.00, "开始了第200关"));
        // The names from here on follow the n_<tag>_dialog, _click and _buy pattern that of_track
        // builds for ids 401 to 403.
        list_events.add(new PubAdjustEvent("n_buycoins_dialog", "fpq77l", 2, 200.00, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buy0099_click", "yi0txk", 2, 201.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buy0099_buy", "qonz51", 2, 202.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy0499_click", "m2fxzs", 2, 203.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buy0499_buy", "q4uzny", 2, 204.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy0999_click", "t07um0", 2, 205.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buy0999_buy", "mb4xc8", 2, 206.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy1999_click", "qx0zcm", 2, 207.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buy1999_buy", "d1q6y4", 2, 208.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy4999_click", "xrvgn6", 2, 209.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buy4999_buy", "agfywz", 2, 210.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buy9999_click", "irxptu", 2, 211.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buy9999_buy", "p5ganw", 2, 212.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buydiscount1_dialog", "h4x2pw", 2, 213.00, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buydiscount1_click", "wz9xzt", 2, 214.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buydiscount1_buy", "xq5rc3", 2, 215.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buydiscount2_dialog", "8yo9zi", 2, 216.00, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buydiscount2_click", "3ljt6u", 2, 217.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buydiscount2_buy", "s7kvsd", 2, 218.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buydiscount3_dialog", "nuefc1", 2, 219.00, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buydiscount3_click", "bwq3cj", 2, 220.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buydiscount3_buy", "gfvj6p", 2, 221.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_buynoad_click", "oh8snx", 2, 222.00, "显示金币购买窗"));
        list_events.add(new PubAdjustEvent("n_buynoad_buy", "q3jt8h", 2, 223.00, "点击"));
        list_events.add(new PubAdjustEvent("n_buynoad_dialog", "yncj22", 2, 224.00, "购买后内部发货（未验证）"));
        list_events.add(new PubAdjustEvent("n_video_all", "mtivaq", 2, 225.00, "玩家在所有位置观看视频时标记"));
        list_events.add(new PubAdjustEvent("n_video_spin", "9234dp", 2, 226.00, "玩家在大转盘中观看了视频时"));
        list_events.add(new PubAdjustEvent("n_video_spin_button", "51wwcu", 2, 227.00, "大转盘存在视频并显示了看视频的按钮"));
        list_events.add(new PubAdjustEvent("n_video_gaming", "9wszu7", 2, 228.00, "玩家在游戏中观看视频时标记"));
        list_events.add(new PubAdjustEvent("n_video_gaming_button", "4b0cg1", 2, 229.00, "游戏中显示了看视频按钮时标记"));
        list_events.add(new PubAdjustEvent("n_video_goon_freecoin", "ksvlla", 2, 230.00, "在继续界面时看了视频"));
        list_events.add(new PubAdjustEvent("n_video_goon_freecoin_button", "eisqms", 2, 231.00, "在继续界面时显示了看视频按钮"));
        list_events.add(new PubAdjustEvent("n_event_goon_coin_click", "p1tfuk", 2, 232.00, "金币购买+5步点击时标记，无论是否成功购买"));
        list_events.add(new PubAdjustEvent("n_event_goon_dialog", "evxsvs", 2, 233.00, "复活界面弹窗时标记"));
        // These page rows and the streak rows that follow are once-only, so each is sent at most
        // once per install.
        list_events.add(new PubAdjustEvent("n_event_home", "ro8b38", 1, 234.00, "进到首页"));
        list_events.add(new PubAdjustEvent("n_event_map_world", "hnl8qt", 1, 235.00, "进到大关卡页"));
        list_events.add(new PubAdjustEvent("n_event_map_little", "jial3s", 1, 236.00, "进到小关卡页"));
        list_events.add(new PubAdjustEvent("n_login_continue_2d", "lcskgy", 1, 237.00, "连续2天进入游戏"));
        list_events.add(new PubAdjustEvent("n_login_continue_3d", "j26ij4", 1, 238.00, "连续3天进入游戏"));
        list_events.add(new PubAdjustEvent("n_login_continue_4d", "ak17jr", 1, 239.00, "连续4天进入游戏"));
        list_events.add(new PubAdjustEvent("n_login_continue_5d", "vtdtxb", 1, 240.00, "连续5天进入游戏"));
        list_events.add(new PubAdjustEvent("n_than_3d", "76ks3e", 1, 241.00, "超过或包含3天的用户"));
        list_events.add(new PubAdjustEvent("n_event_goon_coin_click", "p1tfuk", 2, 0.00, "金币继续游戏按钮点击"));
        list_events.add(new PubAdjustEvent("n_event_goon_coin_done", "gc5it8", 2, 0.00, "金币继续游戏"));
        list_events.add(new PubAdjustEvent("n_event_goon_jump_click", "9125en", 2, 0.00, "直接过关游戏按钮点击"));
        list_events.add(new PubAdjustEvent("n_event_goon_jump_done", "8cp386", 2, 0.00, "直接过关游戏"));
        // These ad rows have no n_ prefix, so of_track can only reach them through id 201 with the
        // full name passed as the tag.
        list_events.add(new PubAdjustEvent("2_admob_inter_ad_imp", "9qamsf", 2, 0.00, "admob插屏"));
        list_events.add(new PubAdjustEvent("2_facebook_inter_ad_imp", "qylfdu", 2, 0.00, "facebook插屏"));
        list_events.add(new PubAdjustEvent("2_vungle_inter_ad_imp", "nj5mwj", 2, 0.00, "vungle插屏"));
        list_events.add(new PubAdjustEvent("2_unityads_inter_ad_imp", "8quvot", 2, 0.00, "unity插屏"));
        list_events.add(new PubAdjustEvent("2_ironsrc_inter_ad_imp", "peukuf", 2, 0.00, "ironsource插屏"));
        list_events.add(new PubAdjustEvent("2_admob_video_ad_imp", "xhpck6", 2, 0.00, "admob视频"));
        list_events.add(new PubAdjustEvent("2_facebook_video_ad_imp", "nr5l1l", 2, 0.00, "facebook视频"));
        list_events.add(new PubAdjustEvent("2_vungle_video_ad_imp", "suuzki", 2, 0.00, "vungle视频"));
        list_events.add(new PubAdjustEvent("2_unityads_video_ad_imp", "aetcni", 2, 0.00, "unity视频"));
        list_events.add(new PubAdjustEvent("2_ironsrc_video_ad_imp", "awc135", 2, 0.00, "ironsource视频"));
        list_events.add(new PubAdjustEvent("2_all_all_ad_imp", "23rdn5", 2, 0.00, "总广告展示"));
        list_events.add(new PubAdjustEvent("2_all_all_ad_click", "umkvsb", 2, 0.00, "总广告点击"));
        list_events.add(new PubAdjustEvent("n_video_select_button", "bkvijl", 2, 0.00, "选道具的窗口上显示视频广告按钮"));
        list_events.add(new PubAdjustEvent("n_video_select", "hlawxu", 2, 0.00, "选道具的窗口上展示了视频"));
        list_events.add(new PubAdjustEvent("n_video_gaming_box_button", "s2k66x", 2, 0.00, "游戏中出现了展示视频的礼盒"));
        list_events.add(new PubAdjustEvent("n_video_gaming_box", "nou90z", 2, 0.00, "游戏中玩家通过视频的礼盒展示了视频"));
        list_events.add(new PubAdjustEvent("n_video_7days_double", "x9m7hr", 2, 0.00, "七日登录点击了DOUBLE视频"));
        list_events.add(new PubAdjustEvent("n_video_finish_ad_dialog", "goe5pm", 2, 0.00, "结束界面显示了广告弹窗"));
        list_events.add(new PubAdjustEvent("n_video_finish_ad_play", "j2eeq4", 2, 0.00, "结束界面在广告弹窗上点击了播放"));
        list_events.add(new PubAdjustEvent("n_video_goon", "8mr7tq", 2, 0.00, "看视频进行了加五步"));
        // The last row is once-only, like the level, page and streak rows.
        list_events.add(new PubAdjustEvent("n_user_precast_pay", "4vu0gp", 1, 0.00, "预测过本用户为付费用户"));
    }
    
    /**
     * Maps a numeric event type to a label by testing each code in turn; the first test that
     * matches returns. The codes share values with the button ids in of_track, such as 101 for
     * level_start and 402 for coin_click.
     */
    public String of_get_type_name(int ai_type){
        if (ai_type == 101){
            return "level_start";
        }
        if (ai_type == 102){
            return "level_succ";
        }
        if (ai_type == 103){
            return "level_fail";
        }
        if (ai_type == 104){
            return "level_pause_exit";
        }
        if (ai_type == 105){
            return "level_pause_retry";
        }
        if (ai_type == 110){
            return "level_gooncoin_1";
        }
        if (ai_type == 111){
            return "level_gooncoin_2";
        }
        if (ai_type == 112){
            return "level_gooncoin_3";
        }
        if (ai_type == 113){
            return "level_gooncoin_4";
        }
        if (ai_type == 114){
            return "level_gooncoin_5";
        }
        if (ai_type == 115){
            return "level_gooncoin_6more";
        }
        if (ai_type == 120){
            return "level_goon_video";
        }
        if (ai_type == 121){
            return "level_goon_free";
        }
        if (ai_type == 130){
            return "level_succ_goon";
        }
        if (ai_type == 131){
            return "level_fail_goon";
        }
        if (ai_type == 121){
            return "level_goon_free";
        }
        if (ai_type == 121){
            return "level_goon_free";
        }
        if (ai_type == 121){
            return "level_goon_free";
        }
        if (ai_type == 121){
            return "level_goon_free";
        }
        if (ai_type == 201){
            return "function";
        }
        if (ai_type == 301){
            return "tool_use";
        }
        if (ai_type == 302){
            return "tool_coinbuy";
        }
        if (ai_type == 303){
            return "tool_cashbuy";
        }
        if (ai_type == 304){
            return "tool_award_free";
        }
        if (ai_type == 305){
            return "tool_award_spin";
        }
        if (ai_type == 401){
            return "coin_show";
        }
        if (ai_type == 402){
            return "coin_click";
        }
        if (ai_type == 403){
            return "coin_buysucc";
        }
        if (ai_type == 404){
            return "coin_award_free";
        }
        if (ai_type == 405){
            return "coin_buysucc_verify";
        }
        // Returned for every code not tested above, including 0 and negative values.
        return "none";
    }
    
    public void of_track_facebook_all(int ai_type, String as_type_name, int ai_level, int ai_move_used, int ai_move_left, int ai_left_coin, int ai_left_life, int ai_coin_used, int ai_coin_get, int ai_tool_amount, 
            int ai_left_beforelineline, int ai_left_beforebombbomb, int ai_left_beforesame, 
            int ai_left_hammer, int ai_left_bomb, int ai_left_same, 
            String as_function, String as_page, double af_value_to_sum) {
    }

}
