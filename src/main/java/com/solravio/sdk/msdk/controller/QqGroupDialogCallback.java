/*
 * Last step of the QQ group check, deciding from the parsed active state whether to show the
 * activation dialog. On "0" the dialog is filled with the carried code id, group key and url, and
 * the waiting callback gets onSuccess only when the dialog is dismissed. Any other result succeeds
 * at once, and a failure passes its message on.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.m.interfaces.MResultCallback;
import com.solravio.sdk.m.views.ActivationDialog;

/** Last step of the QQ group flow: shows the dialog when the result is "0", otherwise continues */
class QqGroupDialogCallback implements HttpCallBack {

    final QqGroupVerifyCallback outer;
    private final String codeId;
    private final String qqGroupKey;
    private final String url;
    private final MResultCallback callback;

    QqGroupDialogCallback(QqGroupVerifyCallback verify, String codeId, String qqGroupKey,
                           String url, MResultCallback callback) {
        this.outer = verify;
        this.codeId = codeId;
        this.qqGroupKey = qqGroupKey;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFail(msg);
    }

    @Override
    public void onSuccess(String result) {
        if ("0".equals(result)) {
            // Show dialog, continue after dismiss
            ActivationDialog dialog = new ActivationDialog(outer.outer.outer.context);
            dialog.setActivationParams(codeId, qqGroupKey, url);
            dialog.setOnDismissListener(new DialogDismissCallback(this, callback));
            dialog.show();
        } else {
            callback.onSuccess();
        }
    }
}
