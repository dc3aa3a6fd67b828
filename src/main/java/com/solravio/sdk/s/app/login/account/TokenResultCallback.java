/*
 * Saves the parsed "token" and "tt" values into BindLoginView's fields. A failure shows a toast
 * and a cancel does nothing.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

/**
 * 获取token：保存结果。
 */
class TokenResultCallback implements SdkResultCallback {
    final StepTwoCallback owner;

    TokenResultCallback(StepTwoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(String content) {
    }

    @Override
    public void onFail(String content) {
        owner.owner.owner.showToast(content);
    }

    @Override
    public void onSuccess(Bundle content) {
        // Bundle.getString returns null for a missing key, so either field can end up null.
        owner.owner.owner.token = content.getString("token");
        owner.owner.owner.tt = content.getString("tt");
        System.out.println("tt=" + owner.owner.owner.tt);
    }
}
