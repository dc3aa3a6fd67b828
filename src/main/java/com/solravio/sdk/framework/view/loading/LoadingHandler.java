/*
 * Runs the loading dialog's two-step timer. Message 0 starts the animation and schedules message 1
 * after timeoutSeconds, for example 1 × 1000 = 1000 ms. Message 1 marks loading as complete and
 * carries out any deferred dismiss.
 */
package com.solravio.sdk.framework.view.loading;

import android.os.Handler;
import android.os.Message;

class LoadingHandler  extends Handler {
	final LoadingDialog dialog;
 
	LoadingHandler(LoadingDialog dialog) {
		this.dialog=dialog;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			dialog.loadingView.start();
			sendEmptyMessageDelayed(1, dialog.timeoutSeconds * 1000);
			break;
		case 1:
			dialog.loadComplete = true;
			if (dialog.dismissPending) {
				dialog.dismiss();
			}
			break;
		}
	}

}
