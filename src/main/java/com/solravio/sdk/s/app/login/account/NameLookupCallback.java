/*
 * Starts the user-name lookup. A successful response is checked by loginHelper and passed to
 * NameLookupStepCallback; a failure does nothing.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 用户名查询回调。
 */
class NameLookupCallback implements HttpCallBack {
    final BindLoginView owner;

    NameLookupCallback(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String content) {
    }

    @Override
    public void onSuccess(String content) {
        owner.loginHelper.checkResponse(content, new NameLookupStepCallback(this));
    }
}
