package com.solravio.sdk.main.app;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.model.game.GameDataStore;

/**
 * Called when a user logs out; clears the stored token and resets login state
 * before notifying the original callback.
 */
class LogoutResultCallback implements SdkResultCallback {
    final SdkManager owner;
    private final SdkResultCallback originalCallback;

    LogoutResultCallback(SdkManager owner, SdkResultCallback callBack) {
        this.owner = owner;
        originalCallback = callBack;
    }

    @Override
    public void onCancel(String data) {
        originalCallback.onCancel(data);
    }

    @Override
    public void onFail(String data) {
        originalCallback.onFail(data);
    }

    /**
     * The token is set to an empty string and loggedIn is reset before the caller runs. Cancel and
     * fail pass straight through and leave login state untouched.
     */
    @Override
    public void onSuccess(Bundle data) {
        GameDataStore.setUserToken(owner.context, "");
        SdkManager.loggedIn = false;
        originalCallback.onSuccess(data);
    }
}
