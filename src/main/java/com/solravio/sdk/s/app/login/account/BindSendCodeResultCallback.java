/*
 * Handles the checked code-send response. A failure shows the message and resets BindLoginView's
 * countdown; a success shows the success tip. It reaches the view through three owner links.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.utils.CommonUtil;

/**
 * 发送自动短信登陆的验证码。
 */
class BindSendCodeResultCallback implements HttpCallBack {
    final BindSendCodeCallback owner;

    BindSendCodeResultCallback(BindSendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String content) {
        owner.owner.owner.showToast(content);
        owner.owner.owner.codeTimer.reset();
    }

    @Override
    public void onSuccess(String content) {
        owner.owner.owner.showToast(CommonUtil.getStringByName("solravio_reg_tips_success", owner.owner.owner.getActivity()));//发送验证码成功
    }
}
