/*
 * Sets up third-party SDKs when the process starts. It installs multidex, starts Adjust
 * attribution in production mode and forwards activity resume and pause to it. It then configures
 * AppLovin with its terms-and-privacy consent flow and MAX mediation, and starts YFDataAgent with
 * logging on. When AppLovin reports it is initialized, it marks MaxAdHelper ready and, if DreamPub
 * already holds an activity, builds the ads at once; otherwise ad setup waits for a later
 * init_max_ad call. Adjust and AppLovin share one try block, so an exception there skips the rest
 * of that block, while YFDataAgent still initializes.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;

import org.cocos2dx.help.plugin.DreamPub;
import org.cocos2dx.help.plugin.MaxAdHelper;

public class PubApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        try {
            Log.d("XXXXX", "XXXXX   adjust init begin ;");
            String app_token = "YOUR_ADJUST_APP_TOKEN";
            String environment = "production";
            AdjustConfig config = new AdjustConfig(this, app_token, environment);
            Adjust.onCreate(config);
            // Adjust needs onResume and onPause for each activity to track sessions; the callback
            // class below forwards only those two events.
            registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
            Log.d("XXXXX", "XXXXX   adjust init end ;");
            AppLovinSdkSettings settings = new AppLovinSdkSettings(this);
            // Turning on the consent flow requires the privacy policy and terms URIs set on the
            // next two lines.
            settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
            settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse("https://legal.example/privacy-policy/"));
            settings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse("https://legal.example/terms-of-use"));
            // Mediation provider and listener are set before initializeSdk starts, so the callback
            // below is in place when it fires.
            AppLovinSdk sdk = AppLovinSdk.getInstance(settings,this);
            sdk.setMediationProvider("max");
            sdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    try {
                        Log.d("xxxxx maxadlog", "onSdkInitialized begin ");
                        // State 1 marks the SDK as ready; init_max_ad later sets 2, and any call
                        // after that returns early.
                        MaxAdHelper.ii_init_state = 1;
                        // With no activity yet, no ad objects are created here, and ads depend on
                        // a later call to MaxAdHelper.init_max_ad.
                        if(DreamPub._activity != null){
                            Log.d("xxxxx maxadlog", "MaxAdHelper.init_max_ad call by sdk.initializeSdk");
                            MaxAdHelper.init_max_ad(DreamPub._activity);
                        }
                        Log.d("xxxxx maxadlog", "onSdkInitialized end ");
                    } catch (Exception e1){
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

        // Runs outside the try block above, so it still executes when Adjust or AppLovin setup
        // throws; both outcomes of its callback only log.
        YFDataAgent.setLogSwitch(true);
        YFDataAgent.init(this, new AcquInitCallBack() {
            @Override
            public void onInitSuccess() {
               Log.d("XXXXX", "XXXXX   YFDataAgent.onInitSuccess( );");
            }
            @Override
            public void onInitFailed(String s) {
                Log.d("XXXXX", "XXXXX   YFDataAgent.onInitFailed( );");
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // multidex
        MultiDex.install(this);
    }


    /**
     * Registered once in onCreate, so it receives lifecycle events from every activity in the app.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        // Use empty implementation for other callbacks.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
}
