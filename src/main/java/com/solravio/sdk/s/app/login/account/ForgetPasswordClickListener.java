/*
 * Click handler for the forgotten-password row; it asks the container to show the password
 * recovery screen.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
	final AccountLoginView page;

	ForgetPasswordClickListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		page.container.showForgotPassword();
	}
}
