package com.solravio.sdk.s.core.util;

import android.content.Context;

public class SdkDebugHelper {

	private static boolean debugEnabled = false;

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	public static void trackRegister(String message) {
	}

	public static void report(String labelName, float value) {
	}

	public static void print(String message) {
	}

	public static void trace(String labelName, float value) {
	}

	public static void setup(Context appContext, String appId, String appKey) {
	}

	public static void reset() {
	}
}
