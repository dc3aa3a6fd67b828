/*
 * Selector-arrow click handler that opens or closes the saved-account dropdown under the input
 * row, ignoring rapid repeat taps.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class AccountPopupToggleListener implements View.OnClickListener {
	final AccountLoginView page;

	AccountPopupToggleListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		if (page.isDoubleClick()) {
			return;
		}
		if (page.accountPopup != null) {
			if (page.accountPopup.isShowing() == false) {
				page.accountPopup.showAsDropDown(page.inputLayout);
			} else {
				page.accountPopup.dismiss();
			}
		} else {
			// The first tap builds the popup. A new popup is not yet showing, so this path opens
			// it.
			page.showAccountPopup();
			if (page.accountPopup.isShowing() == false) {
				page.accountPopup.showAsDropDown(page.inputLayout);
			} else {
				page.accountPopup.dismiss();
			}
		}
	}
}
