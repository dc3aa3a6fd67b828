/*
 * Ends the splash on any message: it dismisses the dialog first, then calls onEnd if a callback
 * was set.
 */
package com.solravio.sdk.m.views;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler{
	final SplashDialog splashDialog;

	SplashHandler(SplashDialog splashDialog) {
		this.splashDialog = splashDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		splashDialog.dismiss();
		if (splashDialog.getSplashCallback() != null) {
			splashDialog.getSplashCallback().onEnd();
		}
	}
}
