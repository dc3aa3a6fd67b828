package com.solravio.sdk.core;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class LoginHttpCallback implements HttpCallBack {
    final SdkManager manager;
    private final SdkResultCallback callback;
    private final String account;
    private final Boolean autoLogin;

    LoginHttpCallback(SdkManager manager, SdkResultCallback callback, String account, Boolean autoLogin) {
        this.manager = manager;
        this.callback = callback;
        this.account = account;
        this.autoLogin = autoLogin;
    }

    @Override
    public void onFail(int statusCode, String msg) {
        this.callback.onFail(msg);
    }

    @Override
    public void onSuccess(String resultData) {
        this.manager.serverApi.checkResponse(resultData, new LoginResultCallback(this, this.account, this.autoLogin, this.callback));
    }
}
