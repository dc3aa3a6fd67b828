/*
 * Relays the QQ group check's final success, or its failure message, unchanged to the callback
 * given to QqGroupInfoCallback, so that callback sees the outcome of the posted request.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.m.interfaces.MResultCallback;

/**
 * ResultForwardCallback — forwards onFail/onSuccess unchanged
 * to the outer callback. Used by QqGroupInfoCallback.
 */
class ResultForwardCallback implements MResultCallback {

    final QqGroupInfoCallback outer;
    private final MResultCallback callback;

    ResultForwardCallback(QqGroupInfoCallback groupCb, MResultCallback callback) {
        this.outer = groupCb;
        this.callback = callback;
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }
}
