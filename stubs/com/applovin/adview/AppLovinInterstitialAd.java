// Stand-in for the AppLovin SDK: no ad network here; it logs the interstitial it would show.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
    public static void show(Activity activity) { Log.d("AppLovin", "show interstitial"); }
}
