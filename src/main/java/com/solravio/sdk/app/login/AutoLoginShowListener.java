/*
 * Runs the dialog's slide-in once its window is shown, taking the slide distance from the content
 * layout's bottom at that moment.
 */
package com.solravio.sdk.app.login;

import android.content.DialogInterface;

class AutoLoginShowListener implements android.content.DialogInterface.OnShowListener {
		
	final AutoLoginDialog dialog;

	AutoLoginShowListener(AutoLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialoginterface) {
		dialog.slideIn(dialog.contentLayout, dialog.context);
	}
}
