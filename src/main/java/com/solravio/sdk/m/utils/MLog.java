/*
 * Sends android Log output through one static switch, putting the module name in brackets before
 * each message under the shared tag. setEnabled also sets the framework Logger switch, so both log
 * paths turn on and off together.
 */
package com.solravio.sdk.m.utils;

import android.util.Log;

import com.solravio.sdk.framework.utils.Logger;

/**
 * 日志输出类
 *
 */
public class MLog {
	// 日志输出标志
	public static String tag = "solravio_m";
	// 日志输出开关
	public static boolean enabled = false;

	/**
	 * 设置日志开关
	 */
	public static void setEnabled(boolean logEnabled) {
		enabled = logEnabled;
		Logger.enabled = logEnabled;
	}

	/**
	 * 打印DEBUG日志
	 */
	public static void debug(String module, String msg) {
		if (enabled) {
			Log.d(tag, "[" + module + "]" + msg);
		}
	}

	/**
	 * 打印INFO日志
	 */
	public static void info(String module, String msg) {
		if (enabled) {
			Log.i(tag, "[" + module + "]" + msg);
		}
	}

	/**
	 * 打印WARNING日志
	 */
	public static void warn(String module, String msg) {
		if (enabled) {
			Log.w(tag, "[" + module + "]" + msg);
		}
	}

	/**
	 * 向控制台打印日志
	 */
	public static void printToStdout(String module, String msg) {
		// Ignores the enabled switch and always writes to standard output.
		System.out.println("[" + module + "]" + msg);
	}

	/**
	 * Passes the tag as the module, so the output reads "[solravio_m]msg" and still obeys the
	 * switch.
	 */
	public static void logWarning(String msg) {
		warn(tag, msg);
	}
}
