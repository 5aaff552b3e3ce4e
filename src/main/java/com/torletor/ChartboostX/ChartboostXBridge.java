/*
 * Static wrapper around the Chartboost SDK that keeps one activity and the app credentials in
 * static fields and forwards calls to the SDK. initChartboostXBridge must run before any other
 * method, since each one uses the stored activity, and setAppId and setAppSignature must run
 * before install reads them. Cache and show calls are posted to the UI thread with runOnUiThread,
 * while the lifecycle methods call the SDK directly on the caller's thread. Overloads without a
 * location use "Default".
 */
package com.torletor.ChartboostX;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;

public class ChartboostXBridge {
	
	private static final String TAG = "ChartboostX";
	
	/**
	 * Replaced on every init call; VegasSlotsActivity calls init in initSocial and again on each
	 * resume.
	 */
	private static Activity s_activity;
	
	private static String appId;
	private static String appSignature;
	
	public static void initChartboostXBridge(Activity _activity) {
		Log.v(TAG, "initChartboostXBridge");
		s_activity = _activity;
	}
	
	public static void setAppId(String _appId) {
		Log.v(TAG, "setAppId() is called... appId = " + _appId );
		appId = _appId;
	}
	
	public static void setAppSignature(String _appSignature) {
		Log.v(TAG, "setAppSignature() is called...");
		appSignature = _appSignature;
	}

	/**
	 * Start-up is posted to the UI thread, and appId and appSignature are read when the runnable
	 * runs, not when install is called.
	 */
	public static void install() {
		Log.v(TAG, "install() is called...");
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Configure Chartboost
	            Chartboost.startWithAppId(s_activity, appId, appSignature);
	            Chartboost.onCreate(s_activity);
			}
		});
	}
	
	
	public static void cacheInterstitial() {
		Log.v(TAG, "cacheInterstitial() is called...");
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Cache an interstitial
                Chartboost.cacheInterstitial("Default");
			}
		});
	}
	
	
	/**
	 * Same as the no-argument version but for a caller-chosen location.
	 */
	public static void cacheInterstitial(final String location) {
		Log.v(TAG, "cacheInterstitial(\"" + location + "\") is called...");
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.cacheInterstitial(location);
			}
		});
	}


	public static void showInterstitial() {
		Log.v(TAG, "showInterstitial() is called...");
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Show an interstitial
                Chartboost.showInterstitial("Default");
			}
		});
	}
	
	
	/**
	 * Same as the no-argument version but for a caller-chosen location.
	 */
	public static void showInterstitial(final String location) {
		Log.v(TAG, "showInterstitial(\"" + location + "\") is called...");
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.showInterstitial(location);
			}
		});
	}

	public static void cacheRewardedVideo() {
		Log.v(TAG, "cacheRewardedVideo() is called...");
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
                // Cache a rewarded video only if one is not already available
                if(!Chartboost.hasRewardedVideo("Default")) {
                    Chartboost.cacheRewardedVideo("Default");
                }

			}
		});
	}

	/**
	 * Preloads the more-apps page so a later showMoreApps call can show it.
	 */
	public static void cacheMoreApps() {
		Log.v(TAG, "cacheMoreApps() is called...");
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.cacheMoreApps("Default");
			}
		});
	}

	public static void showMoreApps() {
		Log.v(TAG, "showMoreApps() is called...");
		s_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Chartboost.showMoreApps("Default");
			}
		});
	}

	//----------------------------------------------------------------------------------------------
	//  Event methods
	//----------------------------------------------------------------------------------------------
    public static void onStart() {
    	// Not posted to the UI thread; the activity calls these from its own lifecycle callbacks,
    	// which already run on it.
    	Chartboost.onStart(s_activity);
	}
    
    public static void onStop() {
    	Chartboost.onStop(s_activity);
	}
    
    public static void onDestroy() {
    	Chartboost.onDestroy(s_activity);
	}
}
