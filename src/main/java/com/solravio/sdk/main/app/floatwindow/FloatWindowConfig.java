package com.solravio.sdk.main.app.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class FloatWindowConfig {

    public static int userCenterDisplay = 1;
    public static int forumDisplay;
    public static int giftDisplay;
    public static int serviceDisplay;
    public static int ext1Display;
    public static int ext2Display;
    public static String ext1Icon;
    public static String ext1Url;
    public static String ext2Icon;
    public static String ext2Url;

    private static final String[] ITEMS = {"uc", "lt", "gf", "kf", "ext1", "ext2"};

    private final SharedPreferences prefs;
    private Bundle args;

    public FloatWindowConfig(Context context) {
        this(context, new Bundle());
    }

    public FloatWindowConfig(Context context, Bundle args) {
        this.prefs = context.getSharedPreferences("solravio_float", Context.MODE_PRIVATE);
        this.args = args;
    }

    public void init(Context context, Bundle args) {
        this.args = args == null ? new Bundle() : args;
    }

    public Boolean isTimeEnabled(String timeKey) {
        return prefs.contains(timeKey);
    }

    private Boolean isHidden(String item) {
        return prefs.getBoolean(item + "_display_isShow", false);
    }

    public Boolean isUserHidden() {
        return isHidden("uc");
    }

    public Boolean isBbsHidden() {
        return isHidden("lt");
    }

    public Boolean isGiftHidden() {
        return isHidden("gf");
    }

    public Boolean isCsHidden() {
        return isHidden("kf");
    }

    public Boolean isExt1Hidden() {
        return isHidden("ext1");
    }

    public Boolean isExt2Hidden() {
        return isHidden("ext2");
    }

    public void loadSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String item : ITEMS) {
            if (args.getBoolean(item + "_display") && !prefs.contains(item + "_display_time")) {
                editor.putLong(item + "_display_time", System.currentTimeMillis());
            }
        }
        editor.commit();
    }

    public void onFloatClick() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String item : ITEMS) {
            if (args.getBoolean(item + "_display")) {
                editor.putBoolean(item + "_display_isShow", true);
            }
        }
        editor.commit();
    }

    public boolean check() {
        for (String item : ITEMS) {
            if (args.getBoolean(item + "_display") && !isHidden(item)) {
                return true;
            }
        }
        return false;
    }
}
