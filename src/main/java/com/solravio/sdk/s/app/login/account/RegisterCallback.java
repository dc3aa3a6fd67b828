/*
 * First callback of a register request. A failure shows a toast. A success goes to checkResponse,
 * and BindRegisterResultCallback gets the name and password.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 注册请求回调。
 */
class RegisterCallback implements HttpCallBack {
    private final String name;
    private final String password;
    final BindLoginView owner;

    RegisterCallback(BindLoginView owner, String name, String password) {
        this.owner = owner;
        this.name = name;
        this.password = password;
    }

    @Override
    public void onFail(int errorCode, String content) {
        owner.showToast(content);
    }

    @Override
    public void onSuccess(String content) {
        owner.loginHelper.checkResponse(content, new BindRegisterResultCallback(this, name, password));
    }
}
