/*
 * Wraps an in-app billing helper so the game can buy items, with results reported back through
 * static AppActivity callbacks. The constructor starts setup at once, and the setup listener marks
 * the helper ready and queries the inventory. Owned purchases from that query are reported as
 * successes and then consumed in one batch. of_buy launches a purchase only after setup has
 * succeeded; its listener verifies the purchase, records a business event, reports it and consumes
 * it so the item can be bought again. The host activity must forward onActivityResult here and
 * call onDestroy, which nulls mHelper so late callbacks return early.
 */
package com.common.util;

import android.content.Intent;
import android.util.Log;

import com.gameanalytics.sdk.GameAnalytics;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.help.plugin.DreamPub;
import org.cocos2dx.help.plugin.PubAdjust;
import org.json.JSONObject;

public class PubGooglePay
{
    static final String TAG = "google Iab Helper" ;
    /**
     * Request code handed to launchPurchaseFlow; handleActivityResult uses it to pick out this
     * flow's result in onActivityResult.
     */
    static final int RC_REQUEST = 9001111;
    private boolean is_debug_log = false;
    private String BASE64KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Set only when setup succeeded and the helper still exists; of_buy refuses every purchase
     * until then.
     */
    public boolean is_ready = false ;
    /**
     * Raised on any setup outcome, success or failure, so it only tells that the setup callback
     * has run.
     */
    public boolean is_setup_finish = false ;
    /**
     * Holds the inventory from the last successful query and stays null until one completes.
     */
    Inventory local_inventory = null ;
    /**
     * Receives the failure message when setup fails; stays empty after a successful setup.
     */
    public String is_setup_result = "";

    /**
     * Set to null by onDestroy, which is why every listener checks it first: callbacks can still
     * arrive after disposal.
     */
    public IabHelper mHelper ;
    private
    AppActivity activity ;
    public PubGooglePay(final AppActivity act )
    {
        try
        {
            activity = act;
            // If construction or setup start throws, the exception is only printed and is_ready
            // stays false, so each later of_buy reports buyItemFail.
            this.mHelper = new IabHelper(activity, this.BASE64KEY);
            this.mHelper.enableDebugLogging(this.is_debug_log);
            this.mHelper.startSetup(this.listener_setup);
        }
        catch ( final Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * startSetup receives it.
     */
    private IabHelper.OnIabSetupFinishedListener listener_setup = new IabHelper.OnIabSetupFinishedListener()
    {
        public void onIabSetupFinished(final IabResult result)
        {
            is_setup_finish = true ;
            if (!result.isSuccess())
            {
                of_alert("Problem setting up in-app billing: " + result);
                is_setup_result = result.getMessage();
            }
            else
            {
                if ( mHelper == null )
                {
                    of_alert("Unable to connect to google service." );
                }
                else
                {
                    // Readiness is raised before the inventory query, so purchases can start while
                    // the query is still running.
                    is_ready = true ;
                    try
                    {
                        // An exception here is only printed; is_ready stays true, so buying still
                        // works but owned purchases are not restored.
                        mHelper.queryInventoryAsync(listener_query);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private IabHelper.QueryInventoryFinishedListener listener_query = new IabHelper.QueryInventoryFinishedListener()
    {
        public void onQueryInventoryFinished(final IabResult result, final Inventory inventory)
        {
            if (PubGooglePay.this.mHelper == null)
            {
                return;
            }
            // A failed query is reported through buyItemFail even though no purchase was
            // attempted.
            if (result.isFailure()) {
                AppActivity.buyItemFail();
                return;
            }
            PubGooglePay.this.local_inventory = inventory;

            List<Purchase> list_pur = inventory.getAllPurchases();

            // Each purchase the account still owns is granted again through buyItemOk before it is
            // consumed.
            for ( Purchase pur :list_pur )
            {
                AppActivity.buyItemOk(pur.getSku());
            }

            try {
                // If the helper throws IabAsyncInProgressException, it is only printed and these
                // purchases stay unconsumed.
                PubGooglePay.this.mHelper.consumeAsync(list_pur, PubGooglePay.this.listener_consumes);
            }
            catch (IabHelper.IabAsyncInProgressException e)
            {
                e.printStackTrace();
            }
        }
    };


    private IabHelper.OnIabPurchaseFinishedListener listener_purchase   = new IabHelper.OnIabPurchaseFinishedListener()
    {
        public void onIabPurchaseFinished(final IabResult result, final Purchase purchase)
        {
            if ( mHelper == null )
            {
                return ;
            }

            // On failure the game only gets buyItemFail, and nothing is consumed.
            if ( result.isFailure() )
            {
                of_alert("Error purchasing: " + result);
                AppActivity.buyItemFail();
            }
            else
            {
                // Stays empty when success arrives without a Purchase, in which case buyItemOk
                // receives the empty string.
                String ls_goodid = "" ;
                if (purchase != null )
                {
                    ls_goodid = purchase.getSku() ;
                    // Verification and analytics each catch their own exceptions, so neither can
                    // stop the item being granted below.
                    of_adjust_verify(purchase);

                    of_send_gameanalysis_purchase(purchase);
                    Log.d("ori_ad_facebook", " XXXXXX  OnIabPurchaseFinishedListener   purchase != null ");
                }
                else
                {
                    Log.d("ori_ad_facebook", " XXXXXX  OnIabPurchaseFinishedListener   purchase == null ");
                }

                AppActivity.buyItemOk(ls_goodid);

                Log.d("ori_ad_facebook", " XXXXXX  AppActivity.buyItemOk(ls_goodid)  " + ls_goodid );

                // Consuming after granting lets the same SKU be bought again; a null purchase has
                // nothing to consume.
                if ( purchase != null )
                {
                    try {
                        mHelper.consumeAsync(purchase, PubGooglePay.this.listener_consume);
                    }
                    catch ( IabHelper.IabAsyncInProgressException e )
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private IabHelper.OnConsumeFinishedListener listener_consume = new IabHelper.OnConsumeFinishedListener()
    {
        public void onConsumeFinished(final Purchase purchase, final IabResult result)
        {
            of_alert("single consume finished: " + result);
        }
    };

    private IabHelper.OnConsumeMultiFinishedListener listener_consumes = new IabHelper.OnConsumeMultiFinishedListener()
    {
        public void onConsumeMultiFinished(final List<Purchase> purchases, final List<IabResult> results)
        {
            of_alert("batch consume finished: " + results.size());
        }
    };

    String as_good_id_verity = "" ;

    /**
     * Fails at once through buyItemFail when the helper is gone or setup has not succeeded;
     * otherwise the outcome arrives later in listener_purchase.
     */
    public void of_buy( final String as_id )
    {
        {
            Log.d("ori_ad_facebook", "of_buy " + " id = " + " " + as_id);
        }

        try
        {
            if (mHelper == null)
            {
                AppActivity.buyItemFail();
                return;
            }

            if (!is_ready)
            {
                AppActivity.buyItemFail();
                return;
            }

            mHelper.launchPurchaseFlow(activity, as_id, RC_REQUEST, listener_purchase);
        }
        catch (Exception localException)
        {
            // Any exception from launching the flow shows a toast and reports a failed buy.
            localException.printStackTrace();

            DreamPub.of_toast(
                    activity
                    , "Unable to connect to google service." );
            AppActivity.buyItemFail();
        }
    }

    void of_alert(final String message )
    {

    }

    private void of_send_gameanalysis_purchase(Purchase purchase)
    {
        try
        {
            String ls_name =
                    DreamPub._adjust.of_get_buy_name_by_purchaseid(purchase.getSku()) ;

            PubAdjust.PubAdjustEvent e =
                    DreamPub._adjust.of_get_by_id(ls_name) ;

            // No event found for this SKU's name means no business event is sent.
            if ( e != null )
            {
                // Rounding instead of casting keeps a product just under a whole number, e.g.
                // 114.99999999999999, at 115 cents rather than 114.
                int ll_price_cent = (int) Math.round(e.money_dollar * 100) ;
                // Sends the amount in cents, the SKU as item id, and the raw purchase JSON and
                // signature as receipt data.
                GameAnalytics.addBusinessEventWithCurrency(
                        "USD"
                        ,ll_price_cent
                        ,"MONEY"
                        ,purchase.getSku()
                        ,"BUY"
                        ,purchase.getOriginalJson()
                        ,"google_play"
                        ,purchase.getSignature() );
            }

        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    // Expects "SkuDetails:" followed by the JSON of the details; falls back to 100 cents.
    private int of_get_price_cent( String as_json )
    {
        int li_cent ;
        try
        {
            String ls_pre = "SkuDetails:" ;
            // The prefix is skipped by length, not checked; input shorter than the prefix throws
            // and yields the 100-cent fallback.
            String ls_j = as_json.substring(ls_pre.length()) ;
            JSONObject jobj  = new JSONObject(ls_j) ;
            // optInt gives 0 when the key is missing, so a missing price returns 0 cents, not the
            // fallback.
            int l_micro = jobj.optInt("price_amount_micros") ;
            // Integer division drops fractions of a cent: 1990000 micros / 10000 = 199 cents.
            li_cent = l_micro/10000 ;
        }
        catch ( Exception e )
        {
            li_cent = 100 ;
            e.printStackTrace();
        }
        return li_cent ;
    }

    /**
     * Returns true only when the helper took the result, so the caller knows whether to handle it
     * elsewhere.
     */
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.d(PubGooglePay.TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (this.mHelper == null) {
            return false;
        }
        if (this.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            Log.d(PubGooglePay.TAG, "onActivityResult handled by IABUtil.");
            return true;
        }
        return false;
    }

    public void onDestroy() {
        Log.d(PubGooglePay.TAG, "Destroying helper.");
        if (this.mHelper != null) {
            try {
                // mHelper is nulled below even if dispose throws, so pending callbacks then return
                // early.
                this.mHelper.dispose();
            }
            catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
            this.mHelper = null;
        }
    }


    /**
     * Passes order id, SKU, token and developer payload to DreamPub._adjust.of_verify; any
     * exception is printed so granting continues.
     */
    private void of_adjust_verify(Purchase purchase)
    {
        try
        {
            if ( purchase == null )
            {
                Log.d("ori_ad_facebook", " XXXXXX of_adjust_verify  purchase == null ");
            }
            else
            {
                Log.d("ori_ad_facebook", " XXXXXX of_adjust_verify  purchase != null ");
                DreamPub._adjust.of_verify(purchase.getOrderId(), purchase.getSku(), purchase.getToken(), purchase.getDeveloperPayload());
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }
}
