package com.solravio.sdk.m.activity;

import android.view.View;

class CustomerCloseListener implements View.OnClickListener {
	final SdkCustomerServiceActivity activity;

	CustomerCloseListener(SdkCustomerServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
