/*
 * First stage after visitor registration. The reply is checked by the container's parser and
 * passed to QuickLoginResultCallback; a transport failure shows its message on the home panel.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class QuickLoginRequestCallback implements HttpCallBack {
    final QuickLoginClickListener parent;

    QuickLoginRequestCallback(QuickLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        this.parent.owner.parent.getLoginApi().checkResponse(result, new QuickLoginResultCallback(this));
    }

    @Override
    public void onFail(int code, String msg) {
        this.parent.owner.showToast(msg);
    }
}
