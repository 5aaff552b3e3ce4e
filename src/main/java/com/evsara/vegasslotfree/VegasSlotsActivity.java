/*
 * Runs the slot game: onCreate sets up a full-screen window, reads the stored ad-removal flag,
 * starts in-app billing, attaches a cocos2d director to a GL surface and runs the main menu scene.
 * A purchase goes through one chain: actuallyBuyProduct launches the billing flow,
 * onActivityResult hands the result back to the helper, the purchase listener consumes the item,
 * and the consume listener calls update, which adds coins or sets the ad-removal preference.
 * Purchases still owned at startup go through the same consume path after the inventory query.
 * Lifecycle callbacks forward to the sound manager, the director and the ad bridge, and the back
 * key opens an exit dialog.
 */
package com.evsara.vegasslotfree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.torletor.ChartboostX.ChartboostXBridge;
import com.evsara.vegasslotfree.Layers.CoinsView;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.Global;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.common.SoundManager;
import com.evsara.vegasslotfree.util.IabHelper;
import com.evsara.vegasslotfree.util.IabResult;
import com.evsara.vegasslotfree.util.Inventory;
import com.evsara.vegasslotfree.util.Purchase;
import com.dalvevo.usaslotshd.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

/**
 * Main activity of the slots game
 */
public class VegasSlotsActivity extends BaseGameActivity {
	private CCGLSurfaceView mGLSurfaceView;
	private static String TAG = "Vegas Slots Activity";

    /**
     * Created in initSocial; its handleMessage only passes each message to the base Handler.
     */
    public VegaSlotHandlerIAP handlerIAP;
    Context context;
    public CoinsView buyCoinLayer;
	/**
	 * Billing helper built in onCreate and used by every purchase step; onActivityResult,
	 * actuallyBuyProduct and the consume listener check it for null first.
	 */
	IabHelper mHelper;

	/**
	 * Loaded in onCreate from the "isAdRemoved" preference; it decides whether the startup
	 * interstitial is shown.
	 */
	public boolean isAdsRemoved = false;

	/**
	 * Handed to ChartboostXBridge in initSocial before install reads them.
	 */
	String appId = "YOUR_CHARTBOOST_APP_ID";
	String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so these calls come before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to false, so a first launch with no stored preference shows the interstitial.
		isAdsRemoved = prefs.getBoolean("isAdRemoved", false);
		// The SDK is initialized before the interstitial is requested on the next line.
		AppLovinSdk.initializeSdk(this);
		if(!isAdsRemoved){
			AppLovinInterstitialAd.show(this);
		}
		// Kept for the anonymous listeners, the static update call and the exit dialog, which all
		// need a Context.
		context = this;
		// Google play IAP
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		// compute your public key and store it in base64EncodedPublicKey
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup finishes asynchronously; only on success is the inventory queried, with details,
		// for all seven SKUs.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					Log.d(TAG, "Problem setting up In-app Billing: " + result);
				} else {
					Log.d(TAG, "Hooray, IAB is fully set up! " + result);
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add("com.evsara.vegasslotfree.removeads");
					additionalSkuList.add("com.evsara.vegasslotfree.coint1k");
					additionalSkuList.add("com.evsara.vegasslotfree.coin3k2");
					additionalSkuList.add("com.evsara.vegasslotfree.coin8000");
					additionalSkuList.add("com.evsara.vegasslotfree.coin20k");
					additionalSkuList.add("com.evsara.vegasslotfree.coin80k");
					additionalSkuList.add("com.evsara.vegasslotfree.coin200k");
					try {
						// An IllegalStateException from the helper is only logged, so in that case
						// no inventory arrives and owned purchases are not consumed in this
						// session.
						mHelper.queryInventoryAsync(true, additionalSkuList,
								mGotInventoryListener);
					} catch (IllegalStateException e) {
						Log.d(TAG,"illeagal state exception on query inventory");
					}
				}
			}
		});
		mHelper.enableDebugLogging(true);

		// The director is attached to the view before the view becomes the content, and the scene
		// starts only after sizes and scale are set.
		mGLSurfaceView = new CCGLSurfaceView(this);
		// attach the OpenGL view to a window
		final CCDirector director = CCDirector.sharedDirector();
		director.attachInView(mGLSurfaceView);

		// portrait orientation
		director.setDeviceOrientation(CCDirector.kCCDeviceOrientationPortrait);
		// Setting screen
		setContentView(mGLSurfaceView);
		// Logged before setScreenSize, so it reports the size taken from the attached view rather
		// than the 960x640 set below.
		CGSize winSize = CCDirector.sharedDirector().winSize();

		Log.i("size =", String.format("width = %f, height = %f", winSize.width,
				winSize.height));
		director.setScreenSize(960, 640);
		// 1/60 s is about 16.7 ms per frame, a target of 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(
				1.0f/60);
		// Hide FPS
		CCDirector.sharedDirector().setDisplayFPS(false);
		// Initialize for common class
		Macros.INIT_SIZE_SCALE();
		// SharedPref is initialized before the menu layer runs and before any purchase can reach
		// update, which reads and writes the "coins" value through it.
		SharedPref.initialize();
		//Manage sound and music in game
		SoundManager.sharedSoundManager().initialize();

		// ChartboostXBridge methods all use the activity stored here, so this must run in onCreate
		// before onStart calls the bridge.
		initSocial();

		// An object of CCScene type
		CCScene scene = CCScene.node();
		// Create a game layer for scene
		scene.addChild(new MainMenuLayer());
		CCDirector.sharedDirector().runWithScene(scene);
	}

    /////////////*******IAP for Google Billing*****//////////////////////
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// A failed query returns with nothing stored or consumed.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			if (result.isFailure()) {
				// handle error
				return;
			} else {
				inventoryActivity = inventory;
				// The else-if chain handles at most one SKU per query, in this order; for example,
				// if both coint1k and coin8000 are owned, only coint1k is consumed now.
				if (inventory.hasPurchase("com.evsara.vegasslotfree.removeads")) {

				    // Always true inside this branch; it updates the stored preference but not the
				    // isAdsRemoved field for the running session.
				    boolean isAdRemoved = inventory.hasPurchase("com.evsara.vegasslotfree.removeads");
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("isAdRemoved", isAdRemoved);
					edit.commit();
				} else if (inventory.hasPurchase("com.evsara.vegasslotfree.coint1k")) {
					// Consumption finishes in mConsumeFinishedListener, which credits the coins
					// through update.
					mHelper.consumeAsync(
						inventory.getPurchase("com.evsara.vegasslotfree.coint1k"),
							mConsumeFinishedListener);
				} else if (inventory.hasPurchase("com.evsara.vegasslotfree.coin3k2")) {
					mHelper.consumeAsync(
							inventory.getPurchase("com.evsara.vegasslotfree.coin3k2"),
							mConsumeFinishedListener);
				}else if (inventory.hasPurchase("com.evsara.vegasslotfree.coin8000")) {
					mHelper.consumeAsync(
							inventory.getPurchase("com.evsara.vegasslotfree.coin8000"),
							mConsumeFinishedListener);
				}else if (inventory.hasPurchase("com.evsara.vegasslotfree.coin20k")) {
					mHelper.consumeAsync(
							inventory.getPurchase("com.evsara.vegasslotfree.coin20k"),
							mConsumeFinishedListener);
				}else if (inventory.hasPurchase("com.evsara.vegasslotfree.coin80k")) {
					mHelper.consumeAsync(
							inventory.getPurchase("com.evsara.vegasslotfree.coin80k"),
							mConsumeFinishedListener);
				}else if (inventory.hasPurchase("com.evsara.vegasslotfree.coin200k")) {
					mHelper.consumeAsync(
							inventory.getPurchase("com.evsara.vegasslotfree.coin200k"),
							mConsumeFinishedListener);
				}
			}
		}
	};
    public static class VegaSlotHandlerIAP extends Handler
    {

        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }

    }

	/**
	 * Holds the inventory from the last successful query.
	 */
	private Inventory inventoryActivity;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The billing helper gets the result first; only results it does not claim reach the base
		// class.
		if (mHelper != null
				&& !mHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Request code 10001 and an empty payload go to the helper; the outcome returns through
	 * onActivityResult to mPurchaseFinishedListener.
	 */
	public void actuallyBuyProduct(String SKU) {
		Log.d(TAG, "actuallyBuyProduct and SKU" + SKU);
		if (mHelper != null)
			try {
				mHelper.launchPurchaseFlow(this, SKU, 10001,
						mPurchaseFinishedListener, "");
			} catch (IllegalStateException e) {
				// Shown when the helper throws IllegalStateException instead of starting a flow.
				Toast.makeText(this, "Please retry in a few seconds.",
						Toast.LENGTH_SHORT).show();
			}
	}

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			try {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: "
						+ purchase);

				// On failure the error is shown and nothing is consumed or credited.
				if (result.isFailure()) {
					Log.d(TAG, "Error purchasing: " + result);
					Toast.makeText(getApplicationContext(),
							"Error purchasing" + result, Toast.LENGTH_LONG)
							.show();

					return;
				}

				// Every successful purchase is consumed, removeads included, and crediting happens
				// only after consumption succeeds.
				mHelper.consumeAsync(purchase,
						mConsumeFinishedListener);
			} catch (Exception e) {
				// Show the stack trace in a dialog
				AlertDialog alert = new AlertDialog.Builder(
						context).create();
				// A PrintWriter over a StringWriter turns the stack trace into one string for the
				// dialog.
				final StringWriter writer = new StringWriter();
				final PrintWriter printWriter = new PrintWriter(
						writer);
				e.printStackTrace(printWriter);
				String stacktrace = writer.toString();
				alert.setMessage(stacktrace);
				alert.show();
			}
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;

			// Each known SKU is credited through update with a toast; a successful consume of any
			// other SKU logs success but credits nothing.
			if (result.isSuccess()) {
				// successfully consumed, so credit the purchased item
				if (purchase.getSku().equals("com.evsara.vegasslotfree.coint1k")) {
					update(context,purchase.getSku());
					Toast.makeText(getApplicationContext(),"1000 Coins Bought Successfully!",Toast.LENGTH_LONG).show();
				} else if (purchase.getSku().equals("com.evsara.vegasslotfree.coin3k2")) {
					update(context,purchase.getSku());
					Toast.makeText(getApplicationContext(), "3200 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}else if (purchase.getSku().equals("com.evsara.vegasslotfree.coin8000")) {
					update(context,purchase.getSku());
					Toast.makeText(getApplicationContext(),"8000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}else if (purchase.getSku().equals("com.evsara.vegasslotfree.coin20k")) {
					update(context,purchase.getSku());
					Toast.makeText(getApplicationContext(),"20000 Coins Bought Successfully!",Toast.LENGTH_LONG).show();
				}else if (purchase.getSku().equals("com.evsara.vegasslotfree.coin80k")) {
					update(context,purchase.getSku());
					Toast.makeText(getApplicationContext(),"80000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}else if (purchase.getSku().equals("com.evsara.vegasslotfree.coin200k")) {
					update(context,purchase.getSku());
					Toast.makeText(getApplicationContext(),"200000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
				}else if (purchase.getSku().equals("com.evsara.vegasslotfree.removeads")) {
					// Unlike the coin branches, the toast is shown before update writes the flag.
					Toast.makeText(getApplicationContext(), "Congratulations! Ads have been removed", Toast.LENGTH_LONG).show();
					update(context,"com.evsara.vegasslotfree.removeads");
				}

				Log.d(TAG, "Consumption successful. Provisioning.");
			}
			else {
				Log.d(TAG, "Error while consuming: " + result);
			}
			Log.d(TAG, "End consumption flow.");
		}
	};

	/**
	 * Static so it needs only a Context. Coin SKUs map to amounts: coint1k 1000, coin3k2 3200,
	 * coin8000 8000, coin20k 20000, coin80k 80000, coin200k 200000, and each also sets its Global
	 * flag. SKUs are matched ignoring case. Example: balance 500, SKU coin3k2, stored balance
	 * becomes 3700.
	 */
	public static void update(Context context, String SKU) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		int nCoin = 0;
		if ("com.evsara.vegasslotfree.coint1k".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_1000 = true;
			nCoin = 1000;
			settings.edit().putBoolean("com.evsara.vegasslotfree.coint1k", false);
		} else if ("com.evsara.vegasslotfree.coin3k2".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_3200 = true;
			nCoin = 3200;
			settings.edit().putBoolean("com.evsara.vegasslotfree.coin3k2", false);			
		} else if ("com.evsara.vegasslotfree.coin8000".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_8000 = true;
			nCoin = 8000;
			settings.edit().putBoolean("com.evsara.vegasslotfree.coin8000", false);
		} else if ("com.evsara.vegasslotfree.coin20k".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_20000 = true;
			nCoin = 20000;
			settings.edit().putBoolean("com.evsara.vegasslotfree.coin20k", false);
		} else if ("com.evsara.vegasslotfree.coin80k".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_80000 = true;
			nCoin = 80000;
			settings.edit().putBoolean("com.evsara.vegasslotfree.coin80k", false);
		}else if ("com.evsara.vegasslotfree.coin200k".equalsIgnoreCase(SKU)) {
			Global.isPurchasedCOIN_200000 = true;
			nCoin = 200000;
			settings.edit().putBoolean("com.evsara.vegasslotfree.coin200k", false);
		}else if ("com.evsara.vegasslotfree.removeads".equalsIgnoreCase(SKU)){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("isAdRemoved", true);
			edit.commit();
		}
		// Runs for every SKU; with an unmatched SKU or removeads it adds 0 and writes back the
		// same balance.
		int currentCoin = SharedPref.getIntValue("coins", 0);
		currentCoin += nCoin;
		SharedPref.putValue("coins", currentCoin);
	}
	/**
	 * *****Social********
	 */
	public void initSocial(){
        // The activity must be registered before install, which posts SDK start-up to the UI
        // thread. The handler is built here on the main thread, so it is bound to the main looper.
        ChartboostXBridge.initChartboostXBridge(this);
        ChartboostXBridge.setAppId(appId);
        ChartboostXBridge.setAppSignature(appSignature);
        ChartboostXBridge.install();
        handlerIAP = new VegaSlotHandlerIAP();
	}
	@Override
    public void onStart()
    {
    	super.onStart();
        // Forwards the lifecycle event, then preloads the more-apps page and an interstitial for
        // the "Default" location.
        ChartboostXBridge.onStart();
        ChartboostXBridge.cacheMoreApps();
        ChartboostXBridge.cacheInterstitial();
    }
	@Override
	public void onPause() {
		super.onPause();
		// Music and the director are paused together so the game loop stops while in the
		// background.
		SoundManager.sharedSoundManager().pauseMusic();
		CCDirector.sharedDirector().onPause();
	}
	
	@Override
    public void onStop()
    {
    	super.onStop();
        ChartboostXBridge.onStop();

    }

	@Override
	public void onResume() {
		super.onResume();
		// Sound resumes only when the player's sound setting is on; the director resumes either
		// way.
		if (SoundManager.sharedSoundManager().isSoundOn()) {
			SoundEngine.sharedEngine().resumeSound();
		}
		CCDirector.sharedDirector().onResume();
		// Registers this activity with the bridge again on every resume.
		ChartboostXBridge.initChartboostXBridge(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SoundManager.sharedSoundManager().stopMusic();
        ChartboostXBridge.onDestroy();
	}
    @Override
    public void onBackPressed()
    {
        // If an interstitial is on screen, close it. Otherwise continue as normal.
        if (!Chartboost.onBackPressed())
        {
        	showDialogConfirmExit();
        }
    }
    
    /**
     * The item index picks the action: 0 opens this package's store page, 1 closes the dialog, 2
     * finishes the activity and ends the process with System.exit(0).
     */
    public void showDialogConfirmExit() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle("Are you sure to exit?");
    	builder.setItems(new CharSequence[] { "Rate us!", "Keep Playing",
    			"Exit" }, new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			switch (which) {
    			case 0:
    				VegasSlotsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
    						.parse("market://details?id="
    								+ VegasSlotsActivity.this.getPackageName())));
    				dialog.dismiss();
    				break;
    			case 1:
    				dialog.dismiss();
    				break;
    			case 2:
    				VegasSlotsActivity.this.finish();
    				System.exit(0);
    				break;
    			default:
    				break;
    			}
    		}
    	});
    	AlertDialog alert = builder.create();
    	alert.show();
    }

	// Login Facebook
	public static void requestFacebookLogin(){}

	public void moreGames() {
		// Shows the more-apps page, posted to the UI thread by the bridge.
		ChartboostXBridge.showMoreApps();
	}

	private static final int RC_LEADERBOARD_UI = 22222;

	/**
	 * Needs a signed-in games client; otherwise an alert explains why the leaderboard cannot open.
	 */
	public void showLeaderboard() {
		if (isSignedIn()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),getString(R.string.leaderboard_id)),RC_LEADERBOARD_UI);
		} else {
			showAlert("Can't show leaderboard!","You should login into Google Play Service for use leaderboard!");
		}
	}

	/**
	 * Scores are sent only while signed in; otherwise the call does nothing.
	 */
	public void submitCoinLeaderboard(int coins) {
	    if (isSignedIn()) {
	        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_id), coins);
	        Log.d("Yolo", "Submit coins: "+coins);
	    }
    }

	/**
	 * Sign-in results trigger nothing; showLeaderboard and submitCoinLeaderboard check isSignedIn
	 * at call time instead.
	 */
	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}
}
