package com.solravio.sdk.s.core.util;

import android.content.Context;

public class TrackingHelper {

	private static boolean trackingEnabled = false;

	public static void setEnabled(boolean enabled) {
		trackingEnabled = enabled;
	}

	public static void trackRegister(String uid) {
	}

	public static void trackPayStart(String orderNo, float amount) {
	}

	public static void trackLogin(String uid) {
	}

	public static void trackPayment(String orderNo, float amount) {
	}

	public static void init(Context appContext, String appKey, String mid) {
	}

	public static void exit() {
	}
}
