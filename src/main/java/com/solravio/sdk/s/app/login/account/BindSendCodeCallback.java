/*
 * First callback for sending a bind code. A failed request shows the error and resets the
 * countdown started by the click. A successful one goes through loginHelper.checkResponse, and
 * BindSendCodeResultCallback handles the checked result.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.s.core.util.SdkLogger;

/**
 * 发送自动短信登陆的验证码。
 */
class BindSendCodeCallback implements HttpCallBack {
    final BindSendCodeClickListener owner;

    BindSendCodeCallback(BindSendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String content) {
        owner.owner.showToast(content);//显示错误信息
        // Resetting the timer lets the user ask for a code again right away.
        owner.owner.codeTimer.reset();
    }

    @Override
    public void onSuccess(String content) {
        SdkLogger.info("content:" + content);
        owner.owner.loginHelper.checkResponse(content, new BindSendCodeResultCallback(this));
    }
}
