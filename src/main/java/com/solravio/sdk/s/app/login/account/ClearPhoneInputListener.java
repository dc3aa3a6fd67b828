/*
 * Holds only its owning bind page. A tap sets the phone field's text to empty and leaves the other
 * fields and flags unchanged.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/** 手机号清除按钮点击：清空输入框 */
class ClearPhoneInputListener implements View.OnClickListener {
	final BindLoginView owner;

	ClearPhoneInputListener(BindLoginView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View clearView) {
		owner.bindPhoneInput.setText("");
	}
}
