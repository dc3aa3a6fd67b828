package com.solravio.sdk.core;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class LoginResultCallback implements HttpCallBack {
    final LoginHttpCallback loginHttp;
    private final String account;
    private final Boolean autoLogin;
    private final SdkResultCallback callback;

    LoginResultCallback(LoginHttpCallback loginHttp, String account, Boolean autoLogin, SdkResultCallback callback) {
        this.loginHttp = loginHttp;
        this.account = account;
        this.autoLogin = autoLogin;
        this.callback = callback;
    }

    @Override
    public void onFail(int statusCode, String msg) {
        this.callback.onFail(msg);
    }

    @Override
    public void onSuccess(String resultData) {
        this.loginHttp.manager.serverApi.handleLogin(resultData, this.account, this.autoLogin, this.callback);
    }
}
