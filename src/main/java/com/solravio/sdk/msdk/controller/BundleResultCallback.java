/*
 * Adapts an MResultCallback to an MsdkCallback. Failures pass their message through. Success
 * delivers the Bundle fixed at construction, since MResultCallback.onSuccess carries no data of
 * its own.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MResultCallback;
import com.solravio.sdk.m.interfaces.MsdkCallback;

/**
 * BundleResultCallback — forwards to MsdkCallback.onSuccess(bundle)
 * or onFail().
 */
class BundleResultCallback implements MResultCallback {

    final PlatformBase outer;
    private final MsdkCallback callback;
    private final Bundle bundle;

    BundleResultCallback(PlatformBase controller, MsdkCallback callback, Bundle bundle) {
        this.outer = controller;
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public void onFail(String msg) {
        callback.onFail(msg);
    }

    @Override
    public void onSuccess() {
        callback.onSuccess(bundle);
    }
}
