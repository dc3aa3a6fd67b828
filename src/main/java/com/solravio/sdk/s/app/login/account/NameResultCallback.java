/*
 * Last step: writes the parsed "vname" into the normal-login account field. Cancel and failure do
 * nothing.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

/**
 * 用户名查询回调。
 */
class NameResultCallback implements SdkResultCallback {
    final NameLookupStepCallback owner;

    NameResultCallback(NameLookupStepCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(String content) {
    }

    @Override
    public void onFail(String content) {
    }

    @Override
    public void onSuccess(Bundle content) {
        String name = content.getString("vname");// 用户名
        // A missing or empty name leaves the field as it was.
        if (!TextUtils.isEmpty(name)) {
            owner.owner.owner.normalAccountInput.setText(name);
        }
    }
}
