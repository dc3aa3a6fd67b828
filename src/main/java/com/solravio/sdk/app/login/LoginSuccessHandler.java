/*
 * Runs the banner's timed exit. Message 0 starts the slide-out and schedules message 1 after
 * slideCount × 300 ms, which dismisses the dialog once the animation has ended.
 */
package com.solravio.sdk.app.login;

import android.os.Handler;
import android.os.Message;

class LoginSuccessHandler extends Handler {
	final LoginSuccessDialog dialog;

	LoginSuccessHandler(LoginSuccessDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			dialog.slideOut(dialog.contentLayout, dialog.context);
			sendEmptyMessageDelayed(1, dialog.slideCount * 300);
			break;
		case 1:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
