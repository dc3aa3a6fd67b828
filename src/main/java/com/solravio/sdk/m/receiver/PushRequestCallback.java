/*
 * Receives the raw HTTP outcome of the push request. A transport failure is logged and reported
 * with the push error action. A response body goes to handleHttpResult with a PushStatusCallback
 * that shares the same RequestSender for later error reports.
 */
package com.solravio.sdk.m.receiver;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.core.http.RequestSender;
import com.solravio.sdk.m.model.constant.MsdkConstant;

class PushRequestCallback implements HttpCallBack {
    final PushReceiver receiver;
    private final RequestSender httpClient;

    PushRequestCallback(PushReceiver pushReceiver, RequestSender requestSender) {
        receiver = pushReceiver;
        httpClient = requestSender;
    }

    @Override
    public void onFail(int statusCode, String message) {
        PushReceiver.log(receiver, "推送请求失败:" + message);
        httpClient.reportError(MsdkConstant.ERROR_ACTION_PUSH, "推送请求失败:" + message);

    }

    @Override
    public void onSuccess(String result) {
        receiver.handleHttpResult(result, new PushStatusCallback(this, httpClient));

    }
}
