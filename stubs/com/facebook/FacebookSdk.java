// Stand-in for the Facebook SDK, a sign-in service that can't be had here. The Graph address is a
// setting: runs and tests point it at a server on this machine.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    public static String graphUrl = "https://graph.facebook.com";

    public static void sdkInitialize(Context context) {
        Log.d("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
