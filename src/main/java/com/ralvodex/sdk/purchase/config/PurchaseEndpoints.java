/*
 * Holds static strings shared by the purchase code: an API version, identifiers for the current
 * purchase, and the endpoints for consumption, purchase, subscription, delivery status, refund,
 * revoke and cancel calls.
 */
package com.ralvodex.sdk.purchase.config;

public class PurchaseEndpoints {
    public static String apiVersion = "1";
    /**
     * These start out null until other code assigns them, and because they are static a value set
     * for one purchase stays in place for the next.
     */
    public static String productId, orderId, purchaseToken, packageName,
            accessToken, userId, deviceId, signature;

    public static String consumptionUrl = "https://iap.store.example/api/purchase/google/consumption";
    public static String purchaseUrl = "https://203.0.113.10/api/purchase/google";
    public static String subscribeUrl = "https://203.0.113.10/api/subscribe/google";

    public static String deliveryStatusUrl = "https://203.0.113.10/api/purchase/deliveryStatus";

    public static String refundUrl = "https://xt.store.example/iap/subscribe/google/refund";
    public static String revokeUrl = "https://xt.store.example/iap/subscribe/google/revoke";
    public static String cancelUrl = "https://xt.store.example/iap/subscribe/google/cancel";
}
