package com.solravio.sdk.m.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.solravio.sdk.framework.web.plugs.SdkWebJsInterface;
import com.solravio.sdk.m.utils.MCommonUtil;

/**
 * 客服中心(以activity形式打开网页)
 */
public class SdkCustomerServiceActivity extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MCommonUtil.getResourcesID("solravio_dialog_customer", "layout", this));
		webView = (WebView) findViewById(MCommonUtil.getResourcesID("solravio_customer_content", "id", this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new CustomerPageClient(this, getIntent().getStringExtra("url")));
		webView.addJavascriptInterface(new SdkWebJsInterface(this, webView), "mayaWebUtils");
		findViewById(MCommonUtil.getResourcesID("solravio_customer_close", "id", this))
				.setOnClickListener(new CustomerCloseListener(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
