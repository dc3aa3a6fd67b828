/*
 * Second-stage login callback. When checkResponse succeeds, it passes the returned content and the
 * password typed earlier to handleLogin with false and the home callback; on failure it only shows
 * the message as a toast.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class AutoLoginCallback implements HttpCallBack {
	final LoginCallback loginCallback;
	private final String password;
	
	AutoLoginCallback(LoginCallback loginCallback, String pwd) {
		this.loginCallback = loginCallback;
		password = pwd;
	}

	@Override
	public void onFail(int code, String content) {
		loginCallback.clickListener.page.showToast(content);
	}

	@Override
	public void onSuccess(String content) {
		loginCallback.clickListener.page.container.getLoginApi().
			handleLogin(content, password ,false, loginCallback.clickListener.page.container.getHomeCallback());
	}
}
