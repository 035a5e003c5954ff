package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.common.util.PubGooglePay;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.help.plugin.DreamPub;
import org.cocos2dx.help.plugin.MaxAdHelper;
import org.cocos2dx.help.plugin.PubAdjust;
import org.cocos2dx.help.plugin.PubAdjustNew;
import org.cocos2dx.help.plugin.PubFacebook;

/**
 * The launcher activity: it creates the plugin objects and keeps them in DreamPub, and hands its
 * lifecycle and activity results on to them. buyItemOk and buyItemFail are where a result is
 * handed to the game.
 */
public class AppActivity extends Activity {
    static final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the plugins are built, so anything that reads DreamPub._activity during the
        // rest of onCreate sees this activity.
        DreamPub._activity = this;
        DreamPub._adjust = new PubAdjust(this);
        DreamPub._adjustnew = new PubAdjustNew(this);
        DreamPub._facebook = new PubFacebook(this);
        DreamPub._googlepay = new PubGooglePay(this);
        DreamPub.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // If the SDK reported itself initialized before this activity existed, its callback found
        // no activity, so the ads are set going here.
        if (MaxAdHelper.ii_init_state == 1) {
            Log.d(TAG, "MaxAdHelper.init_max_ad call by AppActivity.onCreate");
            MaxAdHelper.init_max_ad(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause below. Each resume sends one Adjust onResume, which the tests count.
        DreamPub._adjustnew.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DreamPub._adjustnew.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both plugins whatever its requestCode.
        DreamPub._googlepay.onActivityResult(requestCode, resultCode, data);
        DreamPub._facebook.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The billing helper is released before super.onDestroy runs.
        DreamPub._googlepay.onDestroy();
        super.onDestroy();
    }

    /**
     * Called with a bought product id, and with VIDEO_PLAY_SUCC or VIDEO_PLAY_CANCEL after a
     * rewarded video. The tests count these log lines, so their text must not change.
     */
    public static void buyItemOk(String id) {
        Log.d(TAG, "buyItemOk " + id);
    }

    /**
     * No reason is passed. A cancelled screen and a second buy while one is open both end here.
     */
    public static void buyItemFail() {
        Log.d(TAG, "buyItemFail");
    }
}
