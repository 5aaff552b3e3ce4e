// Stand-in for the Chartboost SDK: no ad network here. It logs what it would show, and keeps what
// is cached and whether an interstitial is on screen.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<String>();
    private static boolean interstitialOnScreen;

    public static void startWithAppId(Activity activity, String appId, String appSignature) { Log.d(TAG, "startWithAppId " + appId + " " + appSignature); }
    public static void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public static void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public static void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public static void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
    public static void cacheInterstitial(String location) { cache("interstitial " + location); }

    public static void showInterstitial(String location) {
        Log.d(TAG, "show interstitial " + location);
        interstitialOnScreen = true;
    }

    public static boolean hasRewardedVideo(String location) { return cached.contains("rewarded video " + location); }
    public static void cacheRewardedVideo(String location) { cache("rewarded video " + location); }
    public static void cacheMoreApps(String location) { cache("more apps " + location); }
    public static void showMoreApps(String location) { Log.d(TAG, "show more apps " + location); }

    /** Closes an interstitial on screen: true when there was one. */
    public static boolean onBackPressed() {
        boolean closed = interstitialOnScreen;
        interstitialOnScreen = false;
        return closed;
    }

    private static void cache(String impression) {
        Log.d(TAG, "cache " + impression);
        cached.add(impression);
    }
}
