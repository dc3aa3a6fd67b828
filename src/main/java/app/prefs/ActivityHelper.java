/*
 * Static helpers over SharedPreferences. The quick-login flag lives in the "tysdk_user" file, the
 * notice-shown and init-status flags in "game_pay_sdk", and a one-time first-launch flag in a file
 * of its own. All getters default to false except isFirstLaunch, which defaults to true. The
 * setters write with commit, which blocks the calling thread until the write is done;
 * isFirstLaunch writes with apply instead.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class ActivityHelper {
    public static final String userPrefsName = "tysdk_user";
    public static final String payPrefsName = "game_pay_sdk";
    public static final String quickLoginKey = "IS_QUIK_LOGIN";
    public static final String noticeKey = "IS_NOTICE";
    public static final String initStatusKey = "INIT_STATUS";

    public static void setQuickLogin(Context context, boolean isQuick) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ActivityHelper.userPrefsName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(ActivityHelper.quickLoginKey, isQuick).commit();
    }

    /**
     * Returns false until setQuickLogin(true) has been called; LoginPanel uses it to decide
     * whether a loaded saved account logs in automatically.
     */
    public static boolean isQuickLogin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ActivityHelper.userPrefsName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(ActivityHelper.quickLoginKey, false);
    }

    /**
     * Only ever sets the flag to true; nothing here resets it.
     */
    public static void markNoticeShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(payPrefsName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(noticeKey, true).commit();
    }

    public static boolean isNoticeShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(payPrefsName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(noticeKey, false);
    }

    public static void setInitStatus(boolean isInit, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ActivityHelper.payPrefsName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(initStatusKey, isInit).commit();
    }

    public static boolean getInitStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ActivityHelper.payPrefsName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(initStatusKey, false);
    }

    /**
     * Returns true only once for a given preference file. The first call reads the default true
     * and writes false, and every later call reads false. Because apply updates the in-memory
     * value at once, a second call in the same process already sees false.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("yby_icon_fisrt", Context.MODE_PRIVATE);
        boolean isFirstLaunch = preferences.getBoolean("isfirst", true);
        if (isFirstLaunch) {
            preferences.edit().putBoolean("isfirst", false).apply();
        }
        return isFirstLaunch;
    }
}
