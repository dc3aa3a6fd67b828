/*
 * Eye-icon handler for the phone bind password field. It switches between masked and plain text
 * and swaps the icon to match.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/** 密码可见性切换 */
class PhonePasswordToggleListener implements View.OnClickListener {
	final BindLoginView owner;

	PhonePasswordToggleListener(BindLoginView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View eyeView) {
		// passwordVisible starts true, so the first tap masks the text and shows the closed eye.
		// The flag flips after the branch, so the next tap shows plain text again.
		if (owner.passwordVisible) {
			owner.phonePasswordInput.setTransformationMethod(
					PasswordTransformationMethod.getInstance());
			owner.phoneEyeView.setImageResource(
					owner.getResourceId("solravio_login_eye_close", "drawable"));
		} else {
			owner.phonePasswordInput.setTransformationMethod(
					HideReturnsTransformationMethod.getInstance());
			owner.phoneEyeView.setImageResource(
					owner.getResourceId("solravio_login_eye_open", "drawable"));
		}
		owner.passwordVisible = !owner.passwordVisible;
	}
}
