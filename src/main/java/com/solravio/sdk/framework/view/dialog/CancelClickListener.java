/*
 * Forwards a click on the confirm dialog's cancel button to the listener's onCancel, and does
 * nothing when no listener is set.
 */
package com.solravio.sdk.framework.view.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;
 
	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onCancel();
		}
	}
}
