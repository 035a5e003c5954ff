package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.util.IabHelper;
import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.help.plugin.DreamPub;
import org.cocos2dx.help.plugin.MaxAdHelper;
import org.cocos2dx.help.plugin.PubAdjustNew;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as its host does: PubApplication from the manifest, then AppActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        // The sandbox keeps static fields from one test to the next; a new process would not.
        DreamPub._activity = null;
        DreamPub.il_max_level = 0;
        DreamPub.il_vedio_state = 0;
        DreamPub.is_current_level = "0";
        PubAdjustNew.pub_level = 0;
        MaxAdHelper.ii_init_state = 0;
        MaxAdHelper.il_time_inter_shown_last = 0;
        MaxAdHelper.ib_video_rewarded = false;
        // Otherwise a purchase one test added would be restored by the next test's start.
        IabHelper.STORE.clear();
        // Each test starts logged out of Facebook.
        AccessToken.setCurrentAccessToken(null);
        // setup() runs create, start and resume, so onResume has already run when a test begins.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Runs what onCreate posted before any test looks at the state.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work done off the main thread. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds. After that the caller's assertions fail on
        // the condition that still doesn't hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    protected static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** How many of the tag's log messages hold every one of the parts. */
    protected static long count(String tag, String... parts) {
        // A message counts once however many parts it holds. With no parts, every message of the
        // tag counts.
        return log(tag).stream().filter(m -> java.util.Arrays.stream(parts).allMatch(m::contains)).count();
    }
}
