/*
 * First-stage login callback for the account page. Both outcomes re-enable the enter button that
 * LoginClickListener disabled. Failure shows the message as a toast; success passes the content to
 * the container's checkResponse with an AutoLoginCallback that holds the password.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class LoginCallback implements HttpCallBack {
	final LoginClickListener clickListener;
	private final String password;


	LoginCallback(LoginClickListener clickListener, String pwd) {
		this.clickListener = clickListener;
		password = pwd;
	}

	@Override
	public void onFail(int code, String content) {
		clickListener.page.enterButton.setEnabled(true);
		clickListener.page.showToast(content);

	}

	@Override
	public void onSuccess(String content) {
		if (clickListener.page.enterButton != null) {
			clickListener.page.enterButton.setEnabled(true);
		}
		clickListener.page.container.getLoginApi().checkResponse(content, new AutoLoginCallback(this,password));
	}
}
