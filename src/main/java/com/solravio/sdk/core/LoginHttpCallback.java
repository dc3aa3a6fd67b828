/*
 * First stage of the account login chain. ResponseParser.checkResponse checks the raw HTTP reply,
 * and an accepted reply moves on to LoginResultCallback. That callback carries the password and
 * visitor flag needed to finish the login. A network failure goes straight to the game callback
 * with only its message.
 */
package com.solravio.sdk.core;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class LoginHttpCallback implements HttpCallBack {
    final SdkManager manager;
    private final SdkResultCallback callback;
    private final String password;
    private final Boolean isVisitor;

    LoginHttpCallback(SdkManager manager, SdkResultCallback callback, String password, Boolean isVisitor) {
        this.manager = manager;
        this.callback = callback;
        this.password = password;
        this.isVisitor = isVisitor;
    }

    @Override
    public void onFail(int statusCode, String msg) {
        this.callback.onFail(msg);
    }

    @Override
    public void onSuccess(String resultData) {
        this.manager.serverApi.checkResponse(resultData, new LoginResultCallback(this, this.password, this.isVisitor, this.callback));
    }
}
