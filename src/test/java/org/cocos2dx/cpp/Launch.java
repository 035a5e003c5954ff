/*
 * Runs one start of the app to be watched rather than checked. It prints the log kept so far, then
 * streams every later log line to standard output while a local purchase server answers and
 * AppActivity is set up and idled.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvodex.sdk.purchase.config.PurchaseEndpoints;
import com.ralvodex.sdk.purchase.server.PurchaseServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: mvn -q test -Dtest=Launch. Runs the app in its host and prints its log. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        PurchaseServer server = new PurchaseServer(0);
        PurchaseEndpoints.purchaseUrl = server.url();
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
