/*
 * Dismisses the guest conversion dialog whenever any message is dispatched, after normal handling,
 * whatever its what code.
 */
package com.solravio.sdk.app.login;

import android.os.Handler;
import android.os.Message;

class GuestConvertDismissHandler extends Handler {
	final GuestConvertDialog dialog;
	GuestConvertDismissHandler(GuestConvertDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void dispatchMessage(Message message) {
		super.dispatchMessage(message);
		dialog.dismiss();
	}
}
