package com.solravio.sdk.app.login;

import android.view.View;

class AutoLoginSwitchListener implements android.view.View.OnClickListener {
	final AutoLoginDialog dialog;

	AutoLoginSwitchListener(AutoLoginDialog loginScreenDialog) {
		dialog = loginScreenDialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		dialog.handler.removeCallbacksAndMessages(null);
		dialog.listener.clickSwitch();
		
	}

}
