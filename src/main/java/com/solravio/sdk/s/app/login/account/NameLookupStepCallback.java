/*
 * Middle step: after the check passes, loginHelper.parseVname pulls out the name for
 * NameResultCallback. A failure does nothing.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 用户名查询回调。
 */
class NameLookupStepCallback implements HttpCallBack {
    final NameLookupCallback owner;

    NameLookupStepCallback(NameLookupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String content) {
    }

    @Override
    public void onSuccess(String content) {
        owner.owner.loginHelper.parseVname(content, new NameResultCallback(this));
    }
}
