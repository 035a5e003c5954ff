// Stand-in for the GameAnalytics SDK: an analytics service that can't be had here. It writes each
// business event to the Android log under the tag "GameAnalytics".
package com.gameanalytics.sdk;

import android.util.Log;

public class GameAnalytics {
    static final String TAG = "GameAnalytics";

    public static void addBusinessEventWithCurrency(String currency, int amount, String itemType, String itemId,
            String cartType, String receipt, String store, String signature) {
        Log.d(TAG, "businessEvent currency=" + currency + " amount=" + amount + " itemType=" + itemType
                + " itemId=" + itemId + " cartType=" + cartType + " store=" + store + " receipt=" + receipt
                + " signature=" + signature);
    }
}
