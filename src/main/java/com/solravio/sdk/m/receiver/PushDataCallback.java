/*
 * Final stage of the push callback chain: it receives the failure raised while parsing push items,
 * logs it through the receiver reached via its parent callbacks, and reports it with the push
 * error action; success does nothing.
 */
package com.solravio.sdk.m.receiver;

import android.os.Bundle;

import com.solravio.sdk.core.http.RequestSender;
import com.solravio.sdk.m.interfaces.MsdkCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;

class PushDataCallback implements MsdkCallback {
    final PushStatusCallback parent;
    private final RequestSender httpClient;

    PushDataCallback(PushStatusCallback pushStatusCallback,
                     RequestSender requestSender) {
        parent = pushStatusCallback;
        httpClient = requestSender;
    }

    @Override
    public void onFail(String message) {
        PushReceiver.log(parent.parent.receiver, "推送数据失败:" + message);
        httpClient.reportError(MsdkConstant.ERROR_ACTION_PUSH, "推送数据失败:" + message);
    }

    @Override
    public void onSuccess(Bundle result) {
    }
}
