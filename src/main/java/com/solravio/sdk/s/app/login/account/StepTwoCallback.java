/*
 * Second token step. After the check passes, parseTouristToken hands the values to
 * TokenResultCallback; a failure shows a toast.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 获取token：第二步回调。
 */
class StepTwoCallback implements HttpCallBack {
    final StepOneCallback owner;

    StepTwoCallback(StepOneCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String content) {
        owner.owner.showToast(content);
    }

    @Override
    public void onSuccess(String content) {
        owner.owner.loginHelper.parseTouristToken(content, new TokenResultCallback(this));
    }
}
