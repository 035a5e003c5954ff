// Stand-in for the AppLovin SDK: an ad service that can't be had here. It logs what it is given
// under the tag "AppLovinSdk" and reports itself initialized on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    static final String TAG = "AppLovinSdk";

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /**
     * A new object each call, unlike AppLovin's shared instance.
     */
    public static AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        Log.d(TAG, "getInstance " + settings.getTermsAndPrivacyPolicyFlowSettings());
        return new AppLovinSdk();
    }

    public void setMediationProvider(String provider) {
        Log.d(TAG, "setMediationProvider " + provider);
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        Log.d(TAG, "initializeSdk");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }
}
