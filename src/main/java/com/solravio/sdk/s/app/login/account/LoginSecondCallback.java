/*
 * Second callback of the chooser login. When the response check passes, it calls handleLogin with
 * the content, password, visitor flag and loginMain's home callback. When the check fails, it
 * shows the message as a toast.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 内部类：登陆之后的进一步请求。
 */
class LoginSecondCallback implements HttpCallBack {
    private final String pwd;
    private final boolean isVisitor;
    final LoginRequestCallback owner;

    LoginSecondCallback(LoginRequestCallback owner, String pwd, boolean isVisitor) {
        this.owner = owner;
        this.pwd = pwd;
        this.isVisitor = isVisitor;
    }

    @Override
    public void onFail(int errorCode, String content) {
        owner.owner.owner.showToast(content);
    }

    @Override
    public void onSuccess(String content) {
        owner.owner.owner.loginMain.getLoginApi().handleLogin(content, pwd, Boolean.valueOf(isVisitor),//完成登陆
                owner.owner.owner.loginMain.getHomeCallback());
    }
}
