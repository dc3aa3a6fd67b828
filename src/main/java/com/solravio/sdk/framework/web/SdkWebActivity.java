/*
 * Hosts an SdkWebDialog for the URL passed in the intent's "url" extra. The dialog can be closed
 * with the back key but not by touching outside it. Dismissing the dialog finishes this activity
 * through ActivityDismissListener. Activity results are forwarded to the dialog so its chrome
 * client can handle them.
 */
package com.solravio.sdk.framework.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 网页加载(以activity形式)
 */
public class SdkWebActivity extends Activity {

	private String url;

	private SdkWebDialog webDialog;
	private Context context;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 将结果转发给网页对话框
		webDialog.dispatchActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;

		// Expects the launching intent to carry extras with a "url" string, as
		// SdkWebManager.showWebActivity supplies.
		url = getIntent().getExtras().getString("url");
		System.out.println("Web页加载url:"+url);

		// With an empty URL, no dialog is created or shown.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		webDialog = new SdkWebDialog(context);
		webDialog.setTransparentBackground(true);
		webDialog.setCancelableByBack(true);
		webDialog.setUrl(url);
		webDialog.setCancelable(false);
		webDialog.setCanceledOnTouchOutside(false);
		webDialog.setOnDismissListener(new ActivityDismissListener(this));
		// A null bridge makes SdkWebDialog.show register its default WebJsInterface.
		webDialog.setJsBridge(null);
		webDialog.show();
	}

	@Override
	protected void onDestroy() {
		// Releases the web view resources together with the activity.
		webDialog.destroyWebView();
		super.onDestroy();
	}

}
