/*
 * Last step of a register request. On success it packs the server content, name and password into
 * a Bundle and posts message 1 to BindLoginView's handler after 500 ms. On failure it shows the
 * server text as a toast.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 注册请求回调。
 */
class BindRegisterResultCallback implements HttpCallBack {
    private final String name;
    private final String password;
    final RegisterCallback owner;

    BindRegisterResultCallback(RegisterCallback owner, String name, String password) {
        this.owner = owner;
        this.name = name;
        this.password = password;
    }

    @Override
    public void onFail(int errorCode, String content) {
        owner.owner.showToast(content);
    }

    @Override
    public void onSuccess(String content) {
        Bundle data = new Bundle();
        data.putString("content", content);// 注册成功的账号密码数据
        data.putString("name", name);
        data.putString("pwd", password);
        // The Bundle travels as the message obj, with the message code set to 1 and a delay of 500
        // ms.
        owner.owner.handler.sendMessageDelayed(owner.owner.handler.obtainMessage(1, data), 500L);//发送注册真正成功信息（延时0.5秒）
    }
}
