/*
 * Register-row click handler: it tells the owning container to show the registration screen.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final AccountLoginView page;

	RegisterClickListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		page.container.showRegister();
		
	}
}
