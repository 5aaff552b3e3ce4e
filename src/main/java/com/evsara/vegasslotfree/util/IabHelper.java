/*
 * Binds to the Play billing service and then checks support for in-app products; only a response
 * of 0 marks setup done, and query, purchase and consume throw IllegalStateException until then.
 * Inventory queries and consumption are posted to a main-looper Handler, so their listeners run on
 * the UI thread after the current work returns. A purchase takes two steps: launchPurchaseFlow
 * opens the purchase screen and remembers the request code and listener, and the activity must
 * pass its onActivityResult to handleActivityResult to finish it.
 */
package com.evsara.vegasslotfree.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.List;

/**
 * Talks to Google Play's in-app billing service (API version 3): setup, the owned purchases, the
 * purchase screen and consumption. The asynchronous calls answer on the UI thread.
 */
public class IabHelper {
	private static final String TAG = "IabHelper";
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	private static final String RESPONSE_CODE = "RESPONSE_CODE";
	/**
	 * Negative codes mark failures raised inside this helper rather than answers from the service.
	 */
	private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	private static final int IABHELPER_BAD_RESPONSE = -1002;

	Context mContext;
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());
	IInAppBillingService mService;
	boolean mSetupDone;
	boolean mDebugLog;
	/**
	 * These hold the request code and listener of the last purchase screen launched, and
	 * handleActivityResult matches results against them.
	 */
	int mRequestCode;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				try {
					int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
					// Setup is done only when the service answers 0 for API version 3 and in-app
					// items. In every case the listener receives the service's own code.
					mSetupDone = response == 0;
					listener.onIabSetupFinished(new IabResult(response,
							mSetupDone ? "Setup successful." : "In-app billing not supported."));
				} catch (RemoteException e) {
					listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Error checking for billing support."));
				}
			}
		};
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// When bindService returns false, no connection will follow, so the listener is called
		// here with response 3. When it returns true, the listener is called later from
		// onServiceConnected.
		if (!mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
		}
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		// This check runs before posting, so calling too early throws to the caller instead of
		// inside the Runnable.
		checkSetupDone("queryInventory");
		mHandler.post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				IabResult result;
				try {
					Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
					// On a non-zero response, the listener gets that code with an empty inventory.
					result = new IabResult(owned.getInt(RESPONSE_CODE), "Inventory refreshed.");
					if (result.isSuccess()) {
						// Purchases are keyed by SKU, so two entries with the same SKU leave only
						// the last one in the map.
						for (String data : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
							Purchase purchase = new Purchase(data);
							inv.mPurchaseMap.put(purchase.getSku(), purchase);
						}
					}
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Error refreshing inventory.");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing purchase data.");
				}
				logDebug("Query inventory: " + result);
				listener.onQueryInventoryFinished(result, inv);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int response = buyIntentBundle.getInt(RESPONSE_CODE);
			// A non-zero answer ends the flow at once: the listener gets that code and a null
			// purchase, and no screen opens.
			if (response != 0) {
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
			// These are saved before the screen starts because its answer arrives later, through
			// the activity's onActivityResult.
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException | RemoteException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Failed to launch the purchase screen."), null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode) return false;
		// Missing data counts as a bad response, and a missing RESPONSE_CODE extra reads as 0.
		int response = data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra(RESPONSE_CODE, 0);
		logDebug("Purchase screen returned result code " + resultCode + ", response " + response);
		if (resultCode != Activity.RESULT_OK || response != 0) {
			// A failure never reaches the listener as 0. For example, RESULT_CANCELED with
			// response 0 becomes -1005, while RESULT_OK with response 1 passes 1 through.
			mPurchaseListener.onIabPurchaseFinished(new IabResult(response == 0 ? -1005 : response, "Purchase not completed."), null);
			return true;
		}
		try {
			// The purchase JSON must carry productId and purchaseToken; if either is missing, the
			// catch below reports -1002.
			mPurchaseListener.onIabPurchaseFinished(new IabResult(0, "Success."),
					new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA")));
		} catch (JSONException e) {
			mPurchaseListener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing purchase data."), null);
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		mHandler.post(new Runnable() {
			public void run() {
				IabResult result;
				try {
					// The service's answer becomes the result code, so 0 means the purchase token
					// was consumed.
					result = new IabResult(mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.mToken),
							"Consuming " + purchase.getSku() + ".");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Error consuming " + purchase.getSku() + ".");
				}
				logDebug("Consume: " + result);
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	void checkSetupDone(String operation) {
		if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	void logDebug(String msg) {
		if (mDebugLog) Log.d(TAG, msg);
	}
}
