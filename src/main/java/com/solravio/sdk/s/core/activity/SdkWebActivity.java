/*
 * Hosts an SdkWebDialog for the "url" launch extra and finishes when the url is empty or when the
 * dialog is dismissed, through SdkWebDismissListener. The inner SdkWebJavaScriptInterface is the
 * page's bridge: its methods call SdkManager for logout, account switch and visitor binding, and
 * close the dialog. Activity results are forwarded to the dialog. The dialog's web view is
 * destroyed both in closeWebDialog and in onDestroy.
 */
package com.solravio.sdk.s.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.solravio.sdk.framework.utils.Logger;
import com.solravio.sdk.framework.web.SdkWebDialog;
import com.solravio.sdk.framework.web.plugs.SdkWebJsInterface;
import com.solravio.sdk.main.app.SdkManager;

public class SdkWebActivity extends Activity {
	private SdkWebDialog webDialog;
	private Context context;
	private String url;
	/**
	 * Tears down the web view and then dismisses, which also fires the dismiss listener's finish;
	 * finish is also called here so the activity closes even when the dialog is not showing.
	 */
	public void closeWebDialog() {
		if (webDialog!=null&&webDialog.isShowing()) {
			webDialog.destroyWebView();
			webDialog.dismiss();
		}
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the dialog first when one exists; with an empty url webDialog stays null,
		// so only the superclass handles them.
		if (webDialog!=null) {
			webDialog.dispatchActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context =this;
		url= this.getIntent().getExtras().getString("url");
		System.out.println("Web页加载url:"+url);
		if (!TextUtils.isEmpty(url)) {
			webDialog =new SdkWebDialog(context);
			webDialog.setTransparentBackground(true);
			webDialog.setCancelableByBack(true);
			webDialog.setUrl(url);
			webDialog.setCancelable(false);
			webDialog.setCanceledOnTouchOutside(false);
			webDialog.setOnDismissListener(new SdkWebDismissListener(this));
			SdkWebJavaScriptInterface jsInterface= new SdkWebJavaScriptInterface(webDialog,context);
			webDialog.setJsBridge(jsInterface);
			webDialog.show();
			// The constructor already called setWebview before show(); this second call binds the
			// web view that getWebView returns once the dialog is showing.
			jsInterface.setWebview(webDialog.getWebView());
		} else {
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		if (webDialog!=null) {
			webDialog.destroyWebView();
		}
		super.onDestroy();
	}
	public class SdkWebJavaScriptInterface  extends SdkWebJsInterface{

		public SdkWebJavaScriptInterface(SdkWebDialog webDialog, Context context) {
			super((Activity)context);
			jsContext =context;
			jsDialog =webDialog;
			setWebview(jsDialog.getWebView());
		}
		SdkWebDialog jsDialog;
		Context jsContext;
		@Override
		@JavascriptInterface
		public void logoutSdkAccount() {
			Logger.log("logoutSdkAccount");
			super.logoutSdkAccount();
			// After the superclass logout, notifies the core SdkManager logoutCallback with an
			// empty Bundle if one is set, then closes the page.
			userLogout();
			closeWebDialog();
		}


		@JavascriptInterface 
		public void userLogout() {
			Logger.log("userLogout");
			if (com.solravio.sdk.core.SdkManager.logoutCallback!=null) {
				com.solravio.sdk.core.SdkManager.logoutCallback.onSuccess(new Bundle());
			}
		}

		@JavascriptInterface 
		public void userSwitch() {
			Logger.log("userSwitch");
			// Switching is skipped silently without an appContext; the imported SdkManager
			// performs the switch, while the fully qualified core SdkManager supplies the context
			// and switchCallback.
			if (com.solravio.sdk.core.SdkManager.appContext !=null ) {
				SdkManager.getInstance().userSwitch(com.solravio.sdk.core.SdkManager.appContext, com.solravio.sdk.core.SdkManager.switchCallback);
			}

		}

		@JavascriptInterface
		public void bindVistor() {
			Logger.log("bindVistor");
			// Shows the float button again before the page closes.
			SdkManager.getInstance().showFloatButton();
			closeWebDialog();
		}
		
		
		@Override
		@JavascriptInterface  
		public void enClose() {
			super.enClose();
			Logger.log("wap 调用enClose");
			jsDialog.postClose();
		}
		@Override
		@JavascriptInterface  
		public void enRefresh() {
			super.enRefresh();
			Logger.log("wap 调用enRefresh");
			jsDialog.postLoadUrl();
		}
		
	}
}
