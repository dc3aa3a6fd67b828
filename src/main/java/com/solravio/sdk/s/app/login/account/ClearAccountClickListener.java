/*
 * Clear-icon click handler that empties the account field on the account login page.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class ClearAccountClickListener implements View.OnClickListener {
	final AccountLoginView page;

	ClearAccountClickListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.accountInput.setText("");
	}
}
