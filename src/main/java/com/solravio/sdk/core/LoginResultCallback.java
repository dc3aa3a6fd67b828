/*
 * Second stage of the account login chain. Once checkResponse accepts the reply, its data goes to
 * ResponseParser.handleLogin along with the password, the visitor flag and the game callback. A
 * rejected reply reports only its message to the game callback.
 */
package com.solravio.sdk.core;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class LoginResultCallback implements HttpCallBack {
    final LoginHttpCallback loginHttp;
    private final String password;
    private final Boolean isVisitor;
    private final SdkResultCallback callback;

    LoginResultCallback(LoginHttpCallback loginHttp, String password, Boolean isVisitor, SdkResultCallback callback) {
        this.loginHttp = loginHttp;
        this.password = password;
        this.isVisitor = isVisitor;
        this.callback = callback;
    }

    @Override
    public void onFail(int statusCode, String msg) {
        this.callback.onFail(msg);
    }

    @Override
    public void onSuccess(String resultData) {
        this.loginHttp.manager.serverApi.handleLogin(resultData, this.password, this.isVisitor, this.callback);
    }
}
