/*
 * Formats timestamps as date strings with SimpleDateFormat, reached through a lazily created
 * singleton from newInstance. Each method builds its own formatter per call, so no formatter is
 * shared between threads. The overloads differ only in whether the current clock is used and
 * whether the pattern is fixed to yyyy-MM-dd.
 */
package com.sdk.tysdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {

	private static DateUtil instance = null;

	private DateUtil() {
	}

	/**
	 * Synchronized so that two threads racing on the first call still create only one instance.
	 */
	public static synchronized DateUtil newInstance() {
		if (instance == null) {
			instance = new DateUtil();
		}
		return instance;
	}

	public String getCurrentDateFormat(String pattern) {
		String systemTime;
		long time = System.currentTimeMillis();
		// An invalid pattern makes SimpleDateFormat throw IllegalArgumentException.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		Date date = new Date(time);
		systemTime = formatter.format(date);
		return systemTime;
	}

	public String getCurrentDateFormatDefult() {
		String systemTime;
		long time = System.currentTimeMillis();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(time);
		systemTime = formatter.format(date);
		return systemTime;
	}

	/**
	 * time is epoch milliseconds formatted in the default time zone, so 0 yields 1970-01-01 in UTC
	 * but 1969-12-31 west of UTC.
	 */
	public String getCurrentDateFormatDefult(long time) {
		String systemTime;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(time);
		systemTime = formatter.format(date);
		return systemTime;
	}

	public String getCurrentDateFormatDefult(long time, String pattern) {
		String systemTime;
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		Date date = new Date(time);
		systemTime = formatter.format(date);
		return systemTime;
	}

}
