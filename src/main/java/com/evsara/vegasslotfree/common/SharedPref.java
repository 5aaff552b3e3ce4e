/*
 * Wraps one SharedPreferences instance held in a static field. initialize must run after the
 * director has its activity and before any get or put; until then prefs is null. Each put commits
 * synchronously, so the value is written before the call returns.
 */
package com.evsara.vegasslotfree.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.CCDirector;

/**
 * The saved values of the game, in the default SharedPreferences of the director's activity.
 */
public class SharedPref {

    private static SharedPreferences prefs;

    public static void initialize() {
        prefs = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
    }

    public static int getIntValue(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static float getFloatValue(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putValue(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static void putValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
