/*
 * First stage of the password-reset reply. An HTTP failure is toasted, and a received body is
 * passed to checkResponse, whose verdict ResetPwdDoneCallback handles.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class ResetPwdCallback implements HttpCallBack {
    
    final ForgetPwdPage page;
    
    ResetPwdCallback(ForgetPwdPage forgetPwdPage) {
        this.page = forgetPwdPage;
    }
    
    @Override
    public void onFail(int statusCode, String result) {
        this.page.showToast(result);
    }
    
    @Override
    public void onSuccess(String result) {
        this.page.accountService.getLoginApi().checkResponse(result, new ResetPwdDoneCallback(this));
    }
}
