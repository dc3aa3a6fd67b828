package com.solravio.sdk.m.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomerPageClient extends WebViewClient {
	final SdkCustomerServiceActivity activity;
	private final String host;

	CustomerPageClient(SdkCustomerServiceActivity activity, String url) {
		this.activity = activity;
		this.host = Uri.parse(url).getHost();
	}

	// 只有客服页自己的站点留在带桥接的页面里，其他地址交给系统打开
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (host != null && host.equals(Uri.parse(url).getHost())) {
			return false;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}
}
