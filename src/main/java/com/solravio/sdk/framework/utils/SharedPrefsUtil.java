package com.solravio.sdk.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    private static SharedPreferences prefs(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String spName, String key, String value) {
        prefs(context, spName).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String spName, String key, String defaultValue) {
        return prefs(context, spName).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        prefs(context, spName).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String spName, String key, boolean defaultValue) {
        return prefs(context, spName).getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String spName, String key, int value) {
        prefs(context, spName).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String spName, String key, int defaultValue) {
        return prefs(context, spName).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String spName, String key, long value) {
        prefs(context, spName).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String spName, String key, long defaultValue) {
        return prefs(context, spName).getLong(key, defaultValue);
    }
}
