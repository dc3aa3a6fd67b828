/*
 * Final stage of a password reset. On an accepted reply it returns the container to account login
 * and then shows a success toast; a rejected reply is toasted with the server text.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 重置密码
 */
class ResetPwdDoneCallback implements HttpCallBack {
    final ResetPwdCallback parent;
    ResetPwdDoneCallback(ResetPwdCallback resetPwdCallback) {
        this.parent = resetPwdCallback;
    }
    @Override
    public void onFail(int statusCode, String result) {
        this.parent.page.showToast(result);
    }
    @Override
    public void onSuccess(String result) {
        this.parent.page.accountService.showAccountLogin();
        this.parent.page.showToast("找回密码成功，请您重新登录");
    }
}
