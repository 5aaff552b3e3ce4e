// Stand-in for the AppLovin SDK: no ad network here; it logs what it would do.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public static void initializeSdk(Context context) { Log.d("AppLovin", "initializeSdk"); }
}
