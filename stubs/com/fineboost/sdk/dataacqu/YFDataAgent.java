// Stand-in for the YFDataAgent data collection SDK: a service that can't be had here. It writes
// what it is given to the Android log under the tag "YFDataAgent".
package com.fineboost.sdk.dataacqu;

import android.content.Context;
import android.util.Log;

import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;

import java.util.Map;

public class YFDataAgent {
    static final String TAG = "YFDataAgent";

    public static void setLogSwitch(boolean on) {
        Log.d(TAG, "setLogSwitch " + on);
    }

    public static void init(Context context, AcquInitCallBack callBack) {
        Log.d(TAG, "init " + context.getPackageName());
        callBack.onInitSuccess();
    }

    public static void trackEvents(String eventName, Map<String, Object> values) {
        Log.d(TAG, "trackEvents " + eventName + " " + values);
    }
}
