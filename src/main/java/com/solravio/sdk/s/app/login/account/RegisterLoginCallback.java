/*
 * Second step of loadRegisterConfig. Once checkResponse accepts the reply, parseVname extracts the
 * name and VnameFillCallback receives it; failures are dropped.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class RegisterLoginCallback implements HttpCallBack {

    final RegisterConfigCallback parent;
    
    RegisterLoginCallback(RegisterConfigCallback registerConfigCallback) {
        this.parent = registerConfigCallback;
    }

    @Override
    public void onFail(int statusCode, String result) {
    }
    
    @Override
    public void onSuccess(String result) {
        parent.page.accountService.getLoginApi().parseVname(result, new VnameFillCallback(this));
    }
}
