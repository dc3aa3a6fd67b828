/*
 * Back-arrow click handler: tells the page's container to switch to the user login screen.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class AccountBackClickListener implements View.OnClickListener {
	final AccountLoginView page;

	AccountBackClickListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		page.container.showUserLogin();
	}
}
