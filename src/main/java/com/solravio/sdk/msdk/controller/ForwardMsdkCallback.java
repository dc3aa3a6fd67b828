/*
 * Relays failure messages and success Bundles to the wrapped MsdkCallback unchanged, adding no
 * checks or conversion of its own in either direction.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;

/**
 * ForwardMsdkCallback — forwards onFail/onSuccess unchanged
 * to the wrapped MsdkCallback.
 */
class ForwardMsdkCallback implements MsdkCallback {

    final MsdkManager outer;
    private final MsdkCallback callback;

    ForwardMsdkCallback(MsdkManager manager, MsdkCallback callback) {
        this.outer = manager;
        this.callback = callback;
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }

    @Override
    public void onSuccess(Bundle data) {
        callback.onSuccess(data);
    }
}
