package com.solravio.sdk.framework.utils;

import android.util.Log;

public class Logger {

    public static String logTag = "solravio_sdk";

    public static boolean enabled = false;

    public static void log(String message) {
        log(logTag, message);
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(logTag, message);
        }
    }
}
