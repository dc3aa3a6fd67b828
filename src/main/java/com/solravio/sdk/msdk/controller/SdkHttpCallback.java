/*
 * Logs the response body on success, or the error message on failure, through the manager's
 * callLog. The error code is dropped and nothing else reacts.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;

/** SdkHttpCallback — logs the HTTP result, success or failure */
class SdkHttpCallback implements HttpCallBack {

    final MsdkManager outer;

    SdkHttpCallback(MsdkManager manager) {
        this.outer = manager;
    }

    @Override
    public void onFail(int code, String msg) {
        MsdkManager.callLog(outer, msg);
    }

    @Override
    public void onSuccess(String result) {
        MsdkManager.callLog(outer, result);
    }
}
