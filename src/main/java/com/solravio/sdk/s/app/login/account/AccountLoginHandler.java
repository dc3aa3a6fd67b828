/*
 * Handler that turns a message into a login. msg.obj must be a Bundle holding "content" and "pwd",
 * which go to the container's handleLogin with false and the home callback.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class AccountLoginHandler extends Handler {

	final AccountLoginView view;


	AccountLoginHandler(AccountLoginView view) {
		this.view = view;

	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		System.out.println("验证注册信息");

		Bundle bundle = (Bundle) msg.obj;
		view.container.getLoginApi().handleLogin(bundle.getString("content"), bundle.getString("pwd"),false,
				view.container.getHomeCallback());
	}
		
}
