// Stand-in for the AppLovin SDK's settings: an ad service that can't be had here. It keeps what
// it is given.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;

public class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings termsFlowSettings = new TermsAndPrivacyPolicyFlowSettings();

    public AppLovinSdkSettings(Context context) {
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsFlowSettings;
    }

    /**
     * These values are only kept for the log line; no terms or privacy screen is ever shown,
     * unlike the real SDK.
     */
    public static class TermsAndPrivacyPolicyFlowSettings {
        boolean enabled;
        Uri privacyPolicyUri;
        Uri termsOfServiceUri;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPrivacyPolicyUri(Uri uri) {
            privacyPolicyUri = uri;
        }

        public void setTermsOfServiceUri(Uri uri) {
            termsOfServiceUri = uri;
        }

        @Override
        public String toString() {
            return "terms flow enabled=" + enabled + " privacy=" + privacyPolicyUri + " terms=" + termsOfServiceUri;
        }
    }
}
