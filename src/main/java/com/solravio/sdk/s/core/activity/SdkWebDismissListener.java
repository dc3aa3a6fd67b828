/*
 * Dismiss listener that finishes the owning SdkWebActivity whenever its web dialog is dismissed,
 * however that happens.
 */
package com.solravio.sdk.s.core.activity;

import android.content.DialogInterface;

class SdkWebDismissListener implements DialogInterface.OnDismissListener {
	final SdkWebActivity activity;
	SdkWebDismissListener(SdkWebActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
