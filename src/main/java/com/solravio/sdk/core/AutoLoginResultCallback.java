/*
 * Relays an auto-login result to the game's callback, passing success and failure through
 * unchanged.
 */
package com.solravio.sdk.core;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class AutoLoginResultCallback implements SdkResultCallback {
    final AutoLoginCallback parent;
    private final SdkResultCallback callback;

    AutoLoginResultCallback(AutoLoginCallback parent, SdkResultCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle usr) {
        this.callback.onSuccess(usr);
    }

    @Override
    public void onFail(String desc) {
        this.callback.onFail(desc);
    }

    /**
     * Cancel is not forwarded, so the game callback gets no onCancel from the auto-login path.
     */
    @Override
    public void onCancel(String desc) {
    }
}
