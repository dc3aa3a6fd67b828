/*
 * Handles the switch button: closes the dialog, drops the pending timer messages so autoEnd()
 * never fires, then reports clickSwitch().
 */
package com.solravio.sdk.app.login;

import android.view.View;

class AutoLoginSwitchListener implements android.view.View.OnClickListener {
	final AutoLoginDialog dialog;

	AutoLoginSwitchListener(AutoLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		dialog.handler.removeCallbacksAndMessages(null);
		dialog.listener.clickSwitch();
		
	}

}
