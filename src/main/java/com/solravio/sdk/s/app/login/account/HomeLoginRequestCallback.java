/*
 * First stage of a home panel login. The HTTP reply goes to the container's response parser for
 * checking, and a second-stage callback carries the same password forward.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class HomeLoginRequestCallback implements HttpCallBack {
    final LoginHomePanel parent;
    private final String password;

    HomeLoginRequestCallback(LoginHomePanel parent, String password) {
        this.parent = parent;
        this.password = password;
    }

    @Override
    public void onSuccess(String result) {
        this.parent.parent.getLoginApi().checkResponse(result, new HomeLoginResultCallback(this, password));
    }

    @Override
    public void onFail(int code, String msg) {
        this.parent.showToast(msg);
    }
}
