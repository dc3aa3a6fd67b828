/*
 * Final step of the activation chain. It reads the response body as an integer status, dismisses
 * the dialog on 1 and shows an error otherwise; a failed request shows its message.
 */
package com.solravio.sdk.m.views;

import com.solravio.sdk.framework.http.HttpCallBack;

class ActivationCodeCallback implements HttpCallBack {
    final ActivationQueryCallback queryCallback;

    ActivationCodeCallback(ActivationQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void onFail(int code, String msg) {
        queryCallback.initCallback.dialog.showError(true, msg);
    }

    @Override
    public void onSuccess(String url) {
        // A body that is not a decimal integer makes parseInt throw NumberFormatException.
        int res = Integer.parseInt(url);
        if(res == 1){
            queryCallback.initCallback.dialog.dismiss();
        }else{
            queryCallback.initCallback.dialog.showError(true, "激活失败");
        }
    }
}
