/*
 * First callback of the chooser login. On failure it turns the enter button back on and shows the
 * message. On success it passes the response to loginMain's API check, carrying the password and
 * visitor flag into LoginSecondCallback.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 内部类：登陆请求回调。
 */
class LoginRequestCallback implements HttpCallBack {
    private final String pwd;
    private final boolean isVisitor;
    final ChooserLoginClickListener owner;

    LoginRequestCallback(ChooserLoginClickListener owner, String pwd, boolean isVisitor) {
        this.owner = owner;
        this.pwd = pwd;
        this.isVisitor = isVisitor;
    }

    @Override
    public void onFail(int errorCode, String content) {
        // Turned back on so the user can try again.
        owner.owner.enterButton.setEnabled(true);
        owner.owner.showToast(content);
    }

    @Override
    public void onSuccess(String content) {
        owner.owner.loginMain.getLoginApi().checkResponse(content,
                new LoginSecondCallback(this, pwd, isVisitor));
    }
}
