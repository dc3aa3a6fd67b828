/*
 * Last stage of sending the find-password code. A rejected reply is toasted and stops the
 * countdown started by SendCodeClickListener, while an accepted one only shows the localized
 * success tip and leaves the countdown running.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.utils.CommonUtil;

/**
 * 验证
 *
 */
class SendCodeVerifyCallback implements HttpCallBack {

    final SendCodeCallback parent;
    SendCodeVerifyCallback(SendCodeCallback sendCodeCallback) {
        this.parent = sendCodeCallback;
    }
    @Override
    public void onFail(int statusCode, String result) {
       parent.parent.page.showToast(result);
       parent.parent.page.countDownTimer.stop();
    }

    @Override
    public void onSuccess(String result) {
        parent.parent.page.showToast(CommonUtil.getStringByName("solravio_reg_tips_success"
                , parent.parent.page.getActivity()));
    }
}
