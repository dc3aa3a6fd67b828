/*
 * Starts the success banner's slide-in when its window is shown, so the slide distance uses the
 * content layout's bottom at that moment.
 */
package com.solravio.sdk.app.login;

import android.content.DialogInterface;

class LoginSuccessShowListener implements android.content.DialogInterface.OnShowListener {
		
	final LoginSuccessDialog dialog;

	LoginSuccessShowListener(LoginSuccessDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialoginterface) {
		dialog.slideIn(dialog.contentLayout, dialog.context);
	}
}
