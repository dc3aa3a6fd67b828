/*
 * Gates Android logging behind two static switches: e, d and i write only while isdebug is true
 * and prefix each message with "tysdk:", while e_ writes under the fixed tag "tysdktest" only
 * while pugLog is true.
 */
package com.sdk.tysdk.utils;

import android.util.Log;

/**
 * Log打印工具
 */
public final class LG {
    private LG() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //是否打印日志
    public static boolean isdebug = false;
    /**
     * Independent of isdebug, so e_ output can be turned on without enabling the other three
     * methods.
     */
    public static boolean pugLog=false;

    /**
     * 打印错误信息
     *
     * @param TAG
     * @param msg
     */
    public static void e(String TAG, String msg) {
        if (isdebug) {
            Log.e(TAG, "tysdk:" + msg);
        }
    }

    /**
     * 打印调试信息
     *
     * @param TAG
     * @param msg
     */
    public static void d(String TAG, String msg) {
        if (isdebug) {
            Log.d(TAG, "tysdk:" + msg);
        }
    }

    /**
     * 打印关键操作信息
     *
     * @param TAG
     * @param msg
     */
    public static void i(String TAG, String msg) {
        if (isdebug) {
            Log.i(TAG, "tysdk:" + msg);
        }
    }


    public static void e_(String msg){
        if(pugLog){
            // Appending "" makes a null msg print as the text "null".
            Log.e("tysdktest",msg+"");
        }
    }
}
