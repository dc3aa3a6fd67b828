/*
 * First token step. A failure shows a toast; a success goes through checkResponse to
 * StepTwoCallback.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 获取token：第一步回调。
 */
class StepOneCallback implements HttpCallBack {
    final BindLoginView owner;

    StepOneCallback(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String content) {
        owner.showToast(content);
    }

    @Override
    public void onSuccess(String content) {
        owner.loginHelper.checkResponse(content, new StepTwoCallback(this));
    }
}
