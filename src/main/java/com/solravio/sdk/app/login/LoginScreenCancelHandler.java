/*
 * On any dispatched message, closes the login dialog and, when a result callback was supplied,
 * reports cancellation with an empty string.
 */
package com.solravio.sdk.app.login;

import android.os.Handler;
import android.os.Message;

class LoginScreenCancelHandler extends Handler {
	final LoginScreenDialog dialog;
	LoginScreenCancelHandler(LoginScreenDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void dispatchMessage(Message message) {
		super.dispatchMessage(message);
		dialog.dismiss();
		if(dialog.callback!=null){
			dialog.callback.onCancel("");
		}
	}
}
