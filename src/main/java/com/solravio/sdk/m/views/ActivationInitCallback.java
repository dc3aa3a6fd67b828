/*
 * First step of the activation chain. On success it hands the raw response to
 * initApi.parseCodeResponse with the next callback; on failure it shows the message after an
 * activation-failed prefix.
 */
package com.solravio.sdk.m.views;

import com.solravio.sdk.framework.http.HttpCallBack;

class ActivationInitCallback implements HttpCallBack {
    final ActivationDialog dialog;

    ActivationInitCallback(ActivationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFail(int code, String msg) {
        dialog.showError(true, "激活失败:" + msg);
    }

    @Override
    public void onSuccess(String url) {
        dialog.initApi.parseCodeResponse(url, new ActivationQueryCallback(this));
    }
}
