/*
 * Enter-button handler. It reads the trimmed account and password, rejects empty values with a
 * toast, disables the button until LoginCallback re-enables it, and then calls loginApi.login.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.framework.utils.CommonUtil;

class LoginClickListener implements View.OnClickListener {
	final AccountLoginView page;

	LoginClickListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		if (page.isDoubleClick()) {
			return;
		}
		String username = page.accountInput.getText().toString().trim();
		// Because of trimming, a password made only of spaces counts as empty, and the trimmed
		// value is what gets sent.
		String password = page.passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			page.showToast(CommonUtil.getStringByName(
					"solravio_tips_login_no_name_or_pwd", page.getActivity()));
			return;
		}
		if (page.enterButton != null) {
			page.enterButton.setEnabled(false);
		}
		page.loginApi.login(username, password, new LoginCallback(this, password), true, "");
	}
}
