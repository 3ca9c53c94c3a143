/*
 * Wraps one private SharedPreferences file with typed getters and setters, so every ad setting and
 * counter is read and written under the same file name.
 */
package com.ralberex.adsmanager.ads.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Semua setting iklan di simpan di satu file SharedPreferences.
 * A key never stored reads as null, 0 or false.
 */
public class PrefsAdmob {

    /**
     * Values saved under an earlier name would no longer be found and would read as the defaults
     * below.
     */
    private static final String PREF_NAME = "prefs_admob";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPref(Context context, String key) {
        return getPref(context).getString(key, null);
    }

    public static int getIntPref(Context context, String key) {
        return getPref(context).getInt(key, 0);
    }

    public static boolean getBooleanPref(Context context, String key) {
        return getPref(context).getBoolean(key, false);
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so a read
     * right after a save already sees the new value.
     */
    public static void saveStringPref(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public static void saveIntPref(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }

    public static void saveBooleanPref(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }
}
