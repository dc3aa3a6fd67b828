/*
 * First stage of the bound-number lookup started by sendSmsCode. An HTTP failure is toasted, and a
 * received response goes to checkResponse, whose outcome ForgetPwdSmsCallback handles.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

//查询帐号绑定信息的回调
class ForgetPwdUsernameCallback implements HttpCallBack {

    final ForgetPwdPage page;

    ForgetPwdUsernameCallback(ForgetPwdPage forgetPwdPage) {
        this.page = forgetPwdPage;
    }

    @Override
    public void onFail(int statusCode, String result) {
        this.page.showToast(result);
    }

    @Override
    public void onSuccess(String result) {
        this.page.accountService.getLoginApi().checkResponse(result, new ForgetPwdSmsCallback(this));
    }
}
