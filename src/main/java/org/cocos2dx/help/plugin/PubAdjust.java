/*
 * Turns verified in-app purchases into Adjust event reports. of_verify posts the order details as
 * JSON to a purchase server on a worker thread. If the reply has "verified" true, it calls
 * of_track_moneypay on the UI thread. That method maps the store product id to an internal name,
 * looks the name up in the event table that the constructor fills, and sends the matching Adjust
 * token. It also keeps a persisted purchase counter in SharedPreferences and sends one more event
 * for the counter's bucket through of_track.
 */
package org.cocos2dx.help.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ralvodex.sdk.purchase.config.PurchaseEndpoints;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PubAdjust {
	 /**
	  * Filled once by the constructor. Lookups scan it in insertion order, so when two names match
	  * case-insensitively the earlier entry wins.
	  */
	 ArrayList<PubAdjustEvent> list_events = new ArrayList<PubAdjustEvent>();
	 /**
	  * Set by the constructor and dereferenced by of_verify and of_track_moneypay, so it must be
	  * non-null.
	  */
	 Activity _activity = null;
	/**
	 * One row of the event table: the lookup name, the Adjust event token, and a US-dollar price,
	 * which is 0.00 for rows without a price such as the purchase-count rows.
	 */
	public class PubAdjustEvent{
		
		public String name = "";
		public String adjust_id = "";
		public double money_dollar = 0.00;
		public PubAdjustEvent(final String as_name,final String as_id,final double af_price)
		{
			name = as_name;
			adjust_id = as_id;
			money_dollar = af_price;
		}
	}
	/**
	 * The table is filled here, so a new instance already sees every row. Calling of_init_data
	 * again would append duplicate rows, but lookups still return the first match.
	 */
	public PubAdjust (final Activity act)
	{
		_activity = act;
		of_init_data();
	}
	
	/**
	 * Verifies a finished purchase with the purchase server at PurchaseEndpoints.purchaseUrl, off
	 * the main thread; only a verified answer reports it, through of_track_moneypay on the main
	 * thread.
	 */
	public void of_verify(final String as_orderid, final String as_goodid, final String as_token, final String as_payload)
	{
		// These static fields are shared process-wide, so two purchases verified at once can
		// overwrite each other's values; the worker thread builds its request body from its own
		// final copies.
		PurchaseEndpoints.productId = as_goodid;
		PurchaseEndpoints.orderId = as_orderid;
		PurchaseEndpoints.purchaseToken = as_token;
		final String ls_package = _activity.getPackageName();
		PurchaseEndpoints.packageName = ls_package;
		// Read on the calling thread before the worker starts, so the thread posts to the URL as
		// it was at call time.
		final String ls_url = PurchaseEndpoints.purchaseUrl;
		// Network I/O must stay off the Android main thread, which otherwise throws
		// NetworkOnMainThreadException.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject order = new JSONObject();
					order.put("productId", as_goodid);
					order.put("orderId", as_orderid);
					order.put("purchaseToken", as_token);
					order.put("packageName", ls_package);
					HttpURLConnection conn = (HttpURLConnection) new URL(ls_url).openConnection();
					// The connection fails after 5 seconds and the read after 10; either failure
					// lands in the catch below, and the purchase goes unreported.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json");
					OutputStream out = conn.getOutputStream();
					out.write(order.toString().getBytes("UTF-8"));
					out.close();
					// getInputStream throws on an HTTP error status, which also ends in the catch
					// with nothing tracked.
					InputStream in = conn.getInputStream();
					String ls_answer = new String(in.readAllBytes(), "UTF-8");
					in.close();
					Log.d("ori_ad_facebook"," XXXXXX of_verify answer " + ls_answer);
					// optBoolean gives false when the key is missing or not a boolean, so only an
					// explicit true reports the purchase.
					if (new JSONObject(ls_answer).optBoolean("verified")) {
						// The report touches the activity's preferences and the analytics calls,
						// so it is moved back onto the UI thread.
						_activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								of_track_moneypay(as_orderid, as_goodid);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Reports one verified purchase: a revenue event for the product, then a count event for how
	 * many purchases this install has made. Each call raises the stored counter, including repeat
	 * calls for the same order id.
	 */
	public void of_track_moneypay(final String as_orderid , final String as_goodid )
	{
		// Returns "" for any product id not in the fixed mapping.
		String ls_name = of_get_buy_name_by_purchaseid(as_goodid);
		// Runs before the empty-name check, so it is sent even for unmapped product ids, with an
		// empty name.
		DreamPub.of_static_track_new_all_event(405, PubAdjustNew.pub_level, 0, 0, 
				PubAdjustNew.pub_left_coin, PubAdjustNew.pub_left_life, 0, 0, 0,
				PubAdjustNew.pub_left_beforelineline, PubAdjustNew.pub_left_beforebombbomb, PubAdjustNew.pub_left_beforesame, PubAdjustNew.pub_left_hammer,
				PubAdjustNew.pub_left_beforebombbomb, PubAdjustNew.pub_left_same, 
						ls_name);
		Log.d("ori_ad_facebook"," XXXXXX of_track_moneypay  ls_name = "	+ ls_name);
		// An unmapped product stops here, before any Adjust event or counter change.
		if(ls_name.length() <  1)
		{
			return;
		}
		// Every name that of_get_buy_name_by_purchaseid returns has a row in of_init_data, so null
		// here means the two lists have drifted apart.
		PubAdjustEvent e1 = of_get_by_id(ls_name);
		if(e1 == null )
		{
			Log.d("ori_ad_facebook"," XXXXXX of_track_moneypay  e1 == null  ");
			return ;
		}
		Log.d("ori_ad_facebook"," XXXXXX of_track_moneypay  e1.name  "	+ e1.name);
		AdjustEvent event = new AdjustEvent(e1.adjust_id);
		Adjust.trackEvent(event);
		Log.d("ori_ad_facebook"," XXXXXX of_track adjust "	+ e1.name + ":" + e1.adjust_id);
		
		// Passes the table's dollar price, for example 4.99 for buy0499.
		DreamPub.of_umeng_pay_adjust(as_orderid,ls_name,e1.money_dollar);
		
		// The counter lives in its own preferences file and survives restarts. commit writes
		// synchronously, so the new value is stored before the count event is sent.
		SharedPreferences adjust_prefs = _activity.getSharedPreferences("pub_adjust_count",Context.MODE_PRIVATE);
		long ll_count = adjust_prefs.getLong("paymoney_count", 0);
		ll_count++;
		SharedPreferences.Editor adjust_editor = adjust_prefs.edit();
		adjust_editor.putLong("paymoney_count", ll_count);
		adjust_editor.commit();
		
		// Example: a third purchase gives count 3 and "money_pay_3". The 15th purchase and every
		// later one share "money_pay_15more", and the plain "money_pay" row is never chosen here.
		String ls_midd = "money_pay_" + ll_count;
		if(ll_count >= 15)
		{
			ls_midd = "money_pay_15more";
		}
		of_track(ls_midd);
		
		// is_current_level must hold a decimal integer; otherwise Long.parseLong throws and the
		// rest of the method does not run.
		long ll_level = Long.parseLong(DreamPub.is_current_level) ;
		String ls_level = "PAY_UNKNOWN";
		if(ll_level > 0)
		{
			 // Rounds down to the first level of its block of five. Level 7 gives 7 - (6 % 5) = 6
			 // and level 5 gives 5 - 4 = 1, so levels 1-5 map to PAY_1 and 6-10 map to PAY_6. A
			 // zero or negative level keeps PAY_UNKNOWN.
			 ll_level = ll_level - (ll_level - 1)%5;
			 ls_level = "PAY_" + ll_level;
		}
		
		Log.d("XXXXXX"," XXXXXX   of_track_moneypay UMGameAgent.buy( " + ls_level);
		
		
		ConcurrentHashMap<String, String> map1 = new ConcurrentHashMap<String, String>();
        map1.put("u_event", "buy_verified");
        map1.put("u_level", DreamPub.is_current_level);
        map1.put("u_model", DreamPub.is_current_model);
        map1.put("u_resource_ver", DreamPub.is_current_level_version);
        map1.put("u_price",e1.money_dollar + "");
        map1.put("u_currency","USD");
        map1.put("u_good_id", as_goodid);
        map1.put("u_google_order_id", as_orderid);
        Log.d("XXXXX","XXXXX of_track_moneypay   is_current_level=" + DreamPub.is_current_level
        		+ "  is_current_model =" + DreamPub.is_current_model
        		+ " is_current_level_version = " + DreamPub.is_current_level_version
        		);
        
        try {
			Log.d("XXXXX","XXXXX succ  SDKAgent.trackEvent( qx_game_level map1.length = " + map1.size()
     			   + "    orderid = " + as_orderid + "  goodid=" + as_goodid);
		} catch (Exception e) {
            e.printStackTrace();
			Log.d("XXXXX","XXXXX error SDKAgent.trackEvent( qx_game_level map1.length = " + map1.size()
     			   + "    orderid = " + as_orderid + "  goodid=" + as_goodid);
		}
	}
	
	/**
	 * Sends the Adjust event for a table name, matched case-insensitively; an unknown name sends
	 * nothing.
	 */
	public void of_track(final String as_key ){
		PubAdjust.PubAdjustEvent pae = of_get_by_id(as_key);
		if(pae != null)
		{
			AdjustEvent event = new AdjustEvent(pae.adjust_id);
			Adjust.trackEvent(event);
			Log.d("ori_ad_facebook"," XXXXXX of_track adjust "	+ pae.name + ":" + pae.adjust_id);
		}
	}
	
	/**
	 * Scans the table in order and returns the first row whose name matches case-insensitively, or
	 * null. A null argument never matches, because equalsIgnoreCase returns false for null.
	 */
	public PubAdjustEvent of_get_by_id(final String as_id){
		
		for(int il = 0;il < list_events.size(); il++){
			
			if(list_events.get(il).name.equalsIgnoreCase(as_id)){
				return list_events.get(il);
			}
		}
		return null;
		
	}

	/**
	 * Appends all rows in a fixed order. The names must stay in step with
	 * of_get_buy_name_by_purchaseid and with the "money_pay_" names built in of_track_moneypay.
	 */
	public void of_init_data(){
		// Count rows for the purchase counter: one each for 1 to 14, plus one shared row for 15
		// and above.
		list_events.add(new PubAdjustEvent("money_pay","2246td",0.00));
		list_events.add(new PubAdjustEvent("money_pay_1","mjm5au",0.00));
		list_events.add(new PubAdjustEvent("money_pay_2","3y1vsd",0.00));
		list_events.add(new PubAdjustEvent("money_pay_3","aslucl",0.00));
		list_events.add(new PubAdjustEvent("money_pay_4","f8v3n0",0.00));
		list_events.add(new PubAdjustEvent("money_pay_5","7g996a",0.00));
		list_events.add(new PubAdjustEvent("money_pay_6","llbew3",0.00));
		list_events.add(new PubAdjustEvent("money_pay_7","txb3cf",0.00));
		list_events.add(new PubAdjustEvent("money_pay_8","dvmcf0",0.00));
		list_events.add(new PubAdjustEvent("money_pay_9","458eus",0.00));
		list_events.add(new PubAdjustEvent("money_pay_10","azpd09",0.00));
		list_events.add(new PubAdjustEvent("money_pay_11","jufm1b",0.00));
		list_events.add(new PubAdjustEvent("money_pay_12","24381a",0.00));
		list_events.add(new PubAdjustEvent("money_pay_13","rl9eif",0.00));
		list_events.add(new PubAdjustEvent("money_pay_14","g1a6il",0.00));
		list_events.add(new PubAdjustEvent("money_pay_15more","eux8zl",0.00));
		// normal pack prices
		list_events.add(new PubAdjustEvent("buy0099","9t0mu6",0.99));
		list_events.add(new PubAdjustEvent("buy0499","gldltr",4.99));
		list_events.add(new PubAdjustEvent("buy0999","iwq8oe",9.99));
		list_events.add(new PubAdjustEvent("buy1999","90iqn1",19.99));
		list_events.add(new PubAdjustEvent("buy4999","owkzbv",49.99));
		list_events.add(new PubAdjustEvent("buy9999","z3oa8n",99.99));
		//noad
		list_events.add(new PubAdjustEvent("buynoad","uagfqx",0.99));
		//starter
		list_events.add(new PubAdjustEvent("buygiftnew","tc2e17",0.99));
		//sales
		list_events.add(new PubAdjustEvent("buydiscount1","tfk2bh",4.99));
		list_events.add(new PubAdjustEvent("buydiscount2","temki2",19.99));
		list_events.add(new PubAdjustEvent("buydiscount3","jgiv2a",49.99));
		//coins pack
		list_events.add(new PubAdjustEvent("buycoinpack1","hmgzx0",7.99));
		list_events.add(new PubAdjustEvent("buycoinpack2","5ojq6v",16.99));
		list_events.add(new PubAdjustEvent("buycoinpack3","rz1q7y",59.99));
		// tool pack
		list_events.add(new PubAdjustEvent("buycoinpack4","6qoou3",1.99));
		list_events.add(new PubAdjustEvent("buycoinpack5","bbnmt3",3.99));
		list_events.add(new PubAdjustEvent("buycoinpack6","mmzq54",24.99));
		list_events.add(new PubAdjustEvent("buycoinpack7","d6rh8f",39.99));
		list_events.add(new PubAdjustEvent("buycoinpack8","h6ptbt",89.99));
																						
		// No product id maps to these rows, so of_track_moneypay never reaches them; only of_track
		// called with the name can.
		list_events.add(new PubAdjustEvent("buycoinpack9","f3ykgo",0.00));
		list_events.add(new PubAdjustEvent("buycoinpack10","ycvyl5",0.00));
		list_events.add(new PubAdjustEvent("buycoinpack11","pwba12",0.00));
		list_events.add(new PubAdjustEvent("buycoinpack12","qw2hse",0.00));
		
	}
	
	/**
	 * Maps a store product id to its table name. Every check runs and a match overwrites ls_id.
	 * The ids are distinct, so at most one matches, and no match leaves "". A null id throws,
	 * because equalsIgnoreCase is called on it.
	 */
	public String of_get_buy_name_by_purchaseid(final String as_goodid)
	{
		String ls_id = "";
		ls_id =  	  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coins.0099")? "buy0099":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coins.0499")? "buy0499":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coins.0999")? "buy0999":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coins.1999")? "buy1999":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coins.4999")? "buy4999":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coins.9999")? "buy9999":ls_id ;
		//noad
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.adsremove.0099")? "buynoad":ls_id ;
		//starter
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.starterpack.0099")? "buygiftnew":ls_id ;
		//sales
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.salespack1.0499")? "buydiscount1":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.salespack2.1999")? "buydiscount2":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.salespack3.4999")? "buydiscount3":ls_id ;
		//coins pack
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coinspack1.799")? "buycoinpack1":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coinspack2.1699")? "buycoinpack2":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coinspack3.5999")? "buycoinpack3":ls_id ;
		//tools
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coinspack4.0199")? "buycoinpack4":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coinspack5.0399")? "buycoinpack5":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coinspack6.2499")? "buycoinpack6":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coinspack7.3999")? "buycoinpack7":ls_id ;
		ls_id =  as_goodid.equalsIgnoreCase("g7_cpbr011808002.coinspack8.8999")? "buycoinpack8":ls_id ;
		
		// Example: "g7_cpbr011808002.salespack2.1999" gives "buydiscount2", and an upper-case form
		// of the same id gives the same result.
		return ls_id;
	}
}
