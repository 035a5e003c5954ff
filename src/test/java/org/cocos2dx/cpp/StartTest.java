/*
 * Checks what a single start leaves behind: the application class, the plugin fields AppActivity
 * fills, and how many times the ads are set going.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.cocos2dx.help.plugin.DreamPub;
import org.cocos2dx.help.plugin.MaxAdHelper;
import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void startCreatesThePluginsAndSetsTheAdsGoingOnce() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PubApplication);
        assertSame(activity, DreamPub._activity);
        assertTrue(DreamPub._adjust != null && DreamPub._adjustnew != null && DreamPub._facebook != null
                && DreamPub._googlepay != null && DreamPub.mFirebaseAnalytics != null);
        assertTrue(DreamPub._googlepay.is_ready);
        assertEquals(1, count("XXXXX", "MaxAdHelper.init_max_ad()  begin"));
        // State 2 after start, together with the single begin logged by the start in AppTestBase.
        assertEquals(2, MaxAdHelper.ii_init_state);
        assertTrue(MaxAdHelper.of_can_show_video());
        assertEquals(1, count("XXXXX", "YFDataAgent.onInitSuccess"));
    }

    @Test
    public void activitySetsTheAdsGoingWhenTheSdkWasReadyBeforeIt() {
        // As the SDK's callback leaves it when it found no activity.
        MaxAdHelper.ii_init_state = 1;
        Robolectric.buildActivity(AppActivity.class).setup();
        // Two begins in all: one from the start in AppTestBase, and one from this activity's
        // onCreate, which found ii_init_state at 1 and called init_max_ad itself.
        assertEquals(2, count("XXXXX", "MaxAdHelper.init_max_ad()  begin"));
        assertEquals(1, count("AppActivity", "init_max_ad call by AppActivity.onCreate"));
    }
}
