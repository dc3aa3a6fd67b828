/*
 * Forwards a click on the confirm dialog's confirm button to the listener's onConfirm, and does
 * nothing when no listener is set.
 */
package com.solravio.sdk.framework.view.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;
 
	ConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if ( dialog.listener != null) {
			dialog.listener.onConfirm();
		}
	}
}
