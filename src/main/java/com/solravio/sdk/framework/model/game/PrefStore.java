/*
 * Provides typed read and write helpers that all pass SPNAME to SharedPrefsUtil, so every caller
 * shares one preferences file. Each getter forwards its default unchanged, and SharedPrefsUtil
 * decides what to return when the key is absent.
 */
package com.solravio.sdk.framework.model.game;

import android.content.Context;

import com.solravio.sdk.framework.utils.SharedPrefsUtil;

public class PrefStore {
	
	/**
	 * Changing this name makes values saved under the old name unreadable through these helpers,
	 * because every method passes it.
	 */
	public final static String SPNAME="solravio_pref";

	
	public static void setStringData(Context context, String key, String value) {
		SharedPrefsUtil.putString(context, SPNAME, key, value);
	}
	
	public static String getStringData(Context context, String key, String defaultValue) {
		return SharedPrefsUtil.getString(context, SPNAME, key, defaultValue);
	}
	
	public static void setBooleanData(Context context, String key, boolean value) {
		SharedPrefsUtil.putBoolean(context, SPNAME, key, value);
	}
	
	public static boolean getBooleanData(Context context, String key, boolean defaultValue) {
		return SharedPrefsUtil.getBoolean(context, SPNAME, key, defaultValue);
	}
	
	public static void setIntData(Context context, String key, int value) {
		SharedPrefsUtil.putInt(context, SPNAME, key, value);
	}
	
	public static int getIntData(Context context, String key, int defaultValue) {
		return SharedPrefsUtil.getInt(context, SPNAME, key, defaultValue);
	}
	
	public static void setLongData(Context context, String key, long value) {
		SharedPrefsUtil.putLong(context, SPNAME, key, value);
	}
	
	public static long getLongData(Context context, String key, long defaultValue) {
		return SharedPrefsUtil.getLong(context, SPNAME, key, defaultValue);
	}
}
