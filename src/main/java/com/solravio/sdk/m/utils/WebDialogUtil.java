/*
 * Gathers static pass-throughs to the framework for decrypting URL-safe strings, saving a user,
 * and showing pay or web dialogs. It also has one instance method that opens the customer service
 * screen. Each static method only forwards its arguments, so its behaviour is that of the
 * framework call it wraps.
 */
package com.solravio.sdk.m.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solravio.sdk.framework.crypto.UrlSafeCipher;
import com.solravio.sdk.framework.interfaces.ResultCallback;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.framework.web.SdkWebManager;
import com.solravio.sdk.m.activity.SdkCustomerServiceActivity;
import com.solravio.sdk.core.http.UrlParamBuilder;

/**
 * SDK框架调用工具：参数解密、保存用户、支付与网页弹框、客服中心
 *
 */
public class WebDialogUtil {

	public static String decrypt (String encrypted, String key) {
		return UrlSafeCipher.decryptUrlSafe(encrypted, key);
	}

	public static void saveUser (Context context, UserInfo userInfo) {
		new UserInfoStore(context).saveUser(context, userInfo);
	}

	public static void showPayDialog (Context context, String url, PayInfo payInfo, SdkResultCallback callback) {
		SdkWebManager.showSdkPayDialog(context, url, payInfo, callback);
	}

	public static void showWebDialog (Context context, String url, boolean canBack, boolean closeTips, ResultCallback callback) {
		SdkWebManager.showSdkWebDialog(context, url, canBack, closeTips, callback);
	}

	/**
	 * Unlike decrypt, this takes no key argument; decryptWithGameKey gets the key by way of the
	 * context.
	 */
	public static String getSdkValue (Context context, String encrypt) {
		return UrlSafeCipher.decryptWithGameKey(context, encrypt);
	}

	/**
	 * 打开客服中心
	 */
	public void openCustomerService (Context context, String msdkUrl) {
		String url = new UrlParamBuilder().appendCommonParams(context, msdkUrl);
		// TextUtils.isEmpty covers null too, so a null or empty URL opens nothing.
		if (!TextUtils.isEmpty(url)) {
			Intent intent = new Intent(context, SdkCustomerServiceActivity.class);
			// The context may not be an Activity, and starting an activity from a non-Activity
			// context needs this flag.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}

}
