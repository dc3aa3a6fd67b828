/*
 * Shows the account clear icon while the account field has focus, and hides it with GONE once
 * focus leaves.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class AccountFocusListener implements View.OnFocusChangeListener {
	final AccountLoginView page;

	AccountFocusListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			page.accountClearView.setVisibility(View.VISIBLE);
		} else {
			page.accountClearView.setVisibility(View.GONE);
		}
	}
}
