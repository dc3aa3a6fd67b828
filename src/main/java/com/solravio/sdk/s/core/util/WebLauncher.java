/*
 * Static helpers that open web content: showWebDialog passes straight to SdkWebManager, while
 * openUrl (and launchUrl, which just calls it) first adds SDK parameters through resolveUrl and
 * then hands the result to startWebActivity, which opens SdkWebActivity with the URL under the key
 * "url".
 */
package com.solravio.sdk.s.core.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solravio.sdk.framework.interfaces.ResultCallback;
import com.solravio.sdk.framework.utils.ParamUtils;
import com.solravio.sdk.framework.web.SdkWebManager;
import com.solravio.sdk.s.core.activity.SdkWebActivity;

public class WebLauncher {

	public static void showWebDialog(Context context, String url, boolean isFullScreen, boolean isCancelable,
			ResultCallback resultCallback) {
		SdkWebManager.showSdkWebDialog(context, url, isFullScreen, isCancelable, resultCallback);
	}

	public static void startWebActivity(Context context, String targetUrl) {
		// A null or empty URL is ignored silently, so no activity is started.
		if (!TextUtils.isEmpty(targetUrl)) {
			Intent intent = new Intent(context, SdkWebActivity.class);
			// NEW_TASK lets this start from a non-Activity context such as the application
			// context, which Android otherwise rejects.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", targetUrl);
			context.startActivity(intent);
		}
	}

	public static void openUrl(Context context, String targetUrl) {
		if (!TextUtils.isEmpty(targetUrl)) {
			targetUrl = resolveUrl(context, targetUrl);
			startWebActivity(context, targetUrl);
		}
	}

	public static String resolveUrl(Context context, String inputUrl) {
		return ParamUtils.appendSdkParams(context, inputUrl);
	}

	public static void launchUrl(Context context, String url) {
		openUrl(context, url);
	}
}
