/*
 * Drives the in-app purchase path inside the app that AppTestBase starts. of_buy opens the store
 * screen, the test answers that screen, and the assertions read the log tags for the game
 * callback, analytics, consumption and Adjust. A local purchase server answers the verification
 * request: markPaid decides whether a token verifies, and its received list holds each JSON body
 * the app posted. Verification and the Adjust reports that follow it finish off the main thread,
 * so those checks wait with idleUntil instead of a single idle.
 */
package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvodex.sdk.purchase.config.PurchaseEndpoints;
import com.ralvodex.sdk.purchase.server.PurchaseServer;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AppTestBase;
import org.cocos2dx.help.plugin.DreamPub;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PubGooglePayTest extends AppTestBase {
    /**
     * The tests expect this id to give an analytics amount of 499 and an Adjust revenue of 4.99
     * USD, just as ids ending in 1999 are expected to give 1999 and 19.99.
     */
    private static final String SKU = "g7_cpbr011808002.coins.0499";
    private PurchaseServer server;

    @Before
    public void startPurchaseServer() throws Exception {
        // Each test gets its own server, and the app's purchase endpoint is pointed at its url
        // before any purchase is made, so verification requests reach it.
        server = new PurchaseServer(0);
        PurchaseEndpoints.purchaseUrl = server.url();
    }

    @After
    public void stopPurchaseServer() {
        // Stopped after every test, so the next test starts with a new server and an empty
        // received list.
        server.stop();
    }

    /**
     * Builds the purchase data the store screen returns; the order id is "GPA." plus the token, so
     * token-1 gives GPA.token-1, which the verification body and the Adjust orderId are checked
     * against.
     */
    private static String order(String sku, String token) throws Exception {
        return new JSONObject().put("orderId", "GPA." + token).put("productId", sku)
                .put("purchaseToken", token).put("developerPayload", "").toString();
    }

    /** The store's purchase screen returns a paid order for the flow that of_buy started. */
    private void buyPaid(String sku, String token) throws Exception {
        // of_buy has to come first, because it starts the store screen that the next lines take
        // from the shadow and answer.
        DreamPub._googlepay.of_buy(sku);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(sku, screen.getStringExtra("productId"));
        // RESULT_OK with the purchase data and a signature made from the token, delivered through
        // AppActivity.onActivityResult, which hands it to DreamPub._googlepay.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, order(sku, token))
                .putExtra(IabHelper.RESPONSE_INAPP_SIGNATURE, "signature-" + token));
        // Runs the work posted to the main thread, so delivery and consumption are done before the
        // caller asserts.
        idle();
    }

    @Test
    public void paidPurchaseIsDeliveredConsumedVerifiedAndReported() throws Exception {
        // Marked paid before the purchase, so the server verifies token-1 and the reports that
        // depend on it run.
        server.markPaid("token-1");
        buyPaid(SKU, "token-1");
        assertEquals(1, count("AppActivity", "buyItemOk " + SKU));
        assertEquals(1, count("GameAnalytics", "currency=USD amount=499 ", "itemId=" + SKU));
        assertEquals(1, count("IabHelper", "consumed " + SKU + " token-1"));
        assertTrue(IabHelper.STORE.isEmpty());
        // Waits up to about five seconds (500 rounds of 10 ms) for the Adjust event that follows
        // the verification answer; the posted body is read only after this wait.
        idleUntil(() -> count("Adjust", "token=mjm5au") == 1);
        // The first body the server received must name the product, the order, the token and the
        // app's package.
        JSONObject sent = server.received.get(0);
        assertEquals(SKU, sent.getString("productId"));
        assertEquals("GPA.token-1", sent.getString("orderId"));
        assertEquals("token-1", sent.getString("purchaseToken"));
        assertEquals(activity.getPackageName(), sent.getString("packageName"));
        // One event with token gldltr, and one with 4.99 USD revenue and the order id; the saved
        // paymoney_count goes from 0 to 1.
        assertEquals(1, count("Adjust", "trackEvent token=gldltr "));
        assertEquals(1, count("Adjust", "trackEvent token=2246td", "revenue=4.99 USD", "orderId=GPA.token-1"));
        assertEquals(1, activity.getSharedPreferences("pub_adjust_count", Context.MODE_PRIVATE).getLong("paymoney_count", 0));

        // A second paid purchase, made with paymoney_count already at 1, is expected to bring the
        // event with token 3y1vsd once.
        server.markPaid("token-2");
        buyPaid(SKU, "token-2");
        idleUntil(() -> count("Adjust", "token=3y1vsd") == 1);
        assertEquals(1, count("Adjust", "token=3y1vsd"));
    }

    @Test
    public void unverifiedPurchaseIsNotReported() throws Exception {
        // token-unpaid was never marked, so the server answers verified false; the game still gets
        // the item, but no Adjust report is made and the count stays 0.
        buyPaid(SKU, "token-unpaid");
        assertEquals(1, count("AppActivity", "buyItemOk " + SKU));
        // Waits until the answer is logged, then idles once more so that any reporting it posted
        // would have run before the zero counts are checked.
        idleUntil(() -> count("ori_ad_facebook", "of_verify answer") == 1);
        idle();
        assertEquals(1, count("ori_ad_facebook", "of_verify answer {\"verified\":false}"));
        assertEquals(0, count("Adjust", "trackEvent token=gldltr"));
        assertEquals(0, activity.getSharedPreferences("pub_adjust_count", Context.MODE_PRIVATE).getLong("paymoney_count", 0));
    }

    @Test
    public void cancelledOrPendingPurchaseFails() {
        // The second of_buy comes before the first flow has a result; the test expects it to show
        // the toast and call buyItemFail once.
        DreamPub._googlepay.of_buy(SKU);
        DreamPub._googlepay.of_buy(SKU);
        assertEquals("Unable to connect to google service.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("AppActivity", "buyItemFail"));
        // Cancelling the first flow's screen with no data gives the second buyItemFail, and no
        // item is delivered.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(2, count("AppActivity", "buyItemFail"));
        assertEquals(0, count("AppActivity", "buyItemOk"));
    }

    @Test
    public void purchaseLeftInTheStoreIsRestoredAtStart() throws Exception {
        // An unconsumed purchase already in the store; a fresh AppActivity has to deliver it and
        // consume it during setup, which leaves the store empty.
        IabHelper.STORE.add(new Purchase(order(SKU, "token-old"), "signature"));
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        assertEquals(1, count("AppActivity", "buyItemOk " + SKU));
        assertEquals(1, count("IabHelper", "consumed " + SKU + " token-old"));
        assertTrue(IabHelper.STORE.isEmpty());
    }

    @Test
    public void fifteenthPaymentAndAfterReportFifteenMore() {
        // The saved count starts at 13, so the three calls take it to 16; the test expects g1a6il
        // once and eux8zl twice, the two from the fifteenth payment on.
        activity.getSharedPreferences("pub_adjust_count", Context.MODE_PRIVATE).edit().putLong("paymoney_count", 13).commit();
        DreamPub._adjust.of_track_moneypay("o1", SKU);
        DreamPub._adjust.of_track_moneypay("o2", SKU);
        DreamPub._adjust.of_track_moneypay("o3", SKU);
        assertEquals(1, count("Adjust", "token=g1a6il"));
        assertEquals(2, count("Adjust", "token=eux8zl"));
    }

    @Test
    public void productWithoutTableEntryReportsNoAdjustEvent() {
        // An id with no table entry sends no Adjust event and does not raise the count.
        DreamPub._adjust.of_track_moneypay("o1", "g7_cpbr011808002.unknown.0099");
        assertEquals(0, count("Adjust", "trackEvent"));
        assertEquals(0, activity.getSharedPreferences("pub_adjust_count", Context.MODE_PRIVATE).getLong("paymoney_count", 0));
    }

    @Test
    public void secondSalesPackIsReportedAtItsPrice() {
        // Called directly, with no verification, of_track_moneypay reports this id at 19.99 USD.
        DreamPub._adjust.of_track_moneypay("o1", "g7_cpbr011808002.salespack2.1999");
        assertEquals(1, count("Adjust", "token=2246td", "revenue=19.99 USD"));
    }

    @Test
    public void priceOf1999IsReportedAs1999Cents() throws Exception {
        // A 19.99 price is reported as an amount of 1999; the wait lets the verification request
        // finish before the server is stopped.
        buyPaid("g7_cpbr011808002.coins.1999", "token-1999");
        assertEquals(1, count("GameAnalytics", "amount=1999 "));
        idleUntil(() -> count("ori_ad_facebook", "of_verify answer") == 1);
    }
}
