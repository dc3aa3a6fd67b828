/*
 * Second stage of the bound-number lookup. Once checkResponse accepts the reply, it hands the body
 * to parseBoundMobile with a ForgetPwdMobileCallback; any failure is shown as a toast with the
 * server text.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 获取绑定的手机号
 */
class ForgetPwdSmsCallback implements HttpCallBack {

    final ForgetPwdUsernameCallback parent;

    ForgetPwdSmsCallback(ForgetPwdUsernameCallback forgetPwdUsernameCallback) {
        this.parent = forgetPwdUsernameCallback;
    }

    @Override
    public void onFail(int statusCode, String result) {
        this.parent.page.showToast(result);
    }

    @Override
    public void onSuccess(String result) {
        this.parent.page.accountService.getLoginApi().parseBoundMobile(result, new ForgetPwdMobileCallback(this));
    }
}
