/*
 * Switchable wrapper over Android Log under one shared tag; every level drops the message while
 * logging is off, which is the starting state.
 */
package com.solravio.sdk.s.core.util;

import android.util.Log;

import com.solravio.sdk.framework.utils.Logger;

public class SdkLogger {

	public static String logTag = "acmesdk_s";

	public static boolean enabled = false;

	/**
	 * Also sets the framework Logger's flag, keeping both loggers in step when changed through
	 * here.
	 */
	public static void setEnabled(boolean enabled) {
		SdkLogger.enabled = enabled;
		Logger.enabled = enabled;
	}

	public static void debug(String message) {
		if (enabled) {
			Log.d(logTag, message);
		}
	}

	public static void info(String message) {
		if (enabled) {
			Log.i(logTag, message);
		}
	}

	public static void warn(String message) {
		if (enabled) {
			Log.w(logTag, message);
		}
	}

	public static void error(String message) {
		if (enabled) {
			Log.e(logTag, message);
		}
	}
}
