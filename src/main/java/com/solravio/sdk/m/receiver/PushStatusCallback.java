/*
 * Acts on the server status check made by handleHttpResult. A non-200 or unparsable response is
 * logged and reported. A 200 response body is handed to parsePushData with a PushDataCallback,
 * passing the same RequestSender down the chain.
 */
package com.solravio.sdk.m.receiver;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.core.http.RequestSender;
import com.solravio.sdk.m.model.constant.MsdkConstant;

class PushStatusCallback implements HttpCallBack {
    private final RequestSender httpClient;
    final PushRequestCallback parent;

    PushStatusCallback(PushRequestCallback pushRequestCallback, RequestSender requestSender) {
        parent = pushRequestCallback;
        httpClient = requestSender;
    }

    @Override
    public void onFail(int statusCode, String message) {
        PushReceiver.log(parent.receiver, "推送状态失败:" + message);
        httpClient.reportError(MsdkConstant.ERROR_ACTION_PUSH, "推送状态失败:" + message);

    }

    @Override
    public void onSuccess(String result) {
        parent.receiver.parsePushData(result, new PushDataCallback(this, httpClient));

    }
}
