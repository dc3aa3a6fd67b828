/*
 * Drives the banner's timed exit in two steps: message 0 starts the slide-out and schedules
 * message 1 after slideCount × 200 ms, which reports autoEnd() and dismisses the dialog.
 */
package com.solravio.sdk.app.login;

import android.os.Handler;
import android.os.Message;

class AutoLoginHandler extends Handler {
	final AutoLoginDialog dialog;

	AutoLoginHandler(AutoLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			dialog.slideOut(dialog.contentLayout, dialog.context);
			sendEmptyMessageDelayed(1, dialog.slideCount * 200);
			break;
		case 1:
			// The listener must be set before this runs, since it is read without a null check.
			dialog.listener.autoEnd();
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
