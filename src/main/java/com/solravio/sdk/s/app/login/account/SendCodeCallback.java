/*
 * Handles the reply to the find-password code request. An HTTP failure is toasted and stops the
 * countdown, while a received reply is logged and passed to checkResponse for
 * SendCodeVerifyCallback.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.s.core.util.SdkLogger;

class SendCodeCallback implements HttpCallBack {

    final SendCodeClickListener parent;
    
    SendCodeCallback(SendCodeClickListener sendCodeClickListener) {
        this.parent = sendCodeClickListener;
    }

    @Override
    public void onFail(int statusCode, String result) {
        parent.page.showToast(result);
        parent.page.countDownTimer.stop();
    }

    @Override
    public void onSuccess(String result) {
        SdkLogger.info("content:" +result);
        parent.page.accountService.getLoginApi().checkResponse(result, new SendCodeVerifyCallback(this));
    }
}
