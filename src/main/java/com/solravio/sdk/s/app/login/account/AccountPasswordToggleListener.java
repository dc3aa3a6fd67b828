/*
 * Eye-icon click handler that switches the password field between masked and plain text and
 * updates the icon to match.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class AccountPasswordToggleListener implements View.OnClickListener {
	final AccountLoginView page;

	AccountPasswordToggleListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		// Branches on the old state and then flips it. Starting from false, the first tap shows
		// plain text with the open eye, and the second tap masks the text again.
		if (page.passwordVisible) {
			page.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			page.passwordEyeView.setImageResource(page.getResourceId("solravio_login_eye_close", "drawable"));
		} else {
			page.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			page.passwordEyeView.setImageResource(page.getResourceId("solravio_login_eye_open", "drawable"));
		}
		page.passwordVisible = !page.passwordVisible;
	}
}
