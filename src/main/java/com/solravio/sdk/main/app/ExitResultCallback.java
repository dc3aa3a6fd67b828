/*
 * Wraps the caller's exit callback so the manager reacts to the core exit result before passing it
 * on. SdkManager.userExit hides the floating button first, so cancel and failure post a show
 * request again. Success clears the shared loggedIn flag, stops tracking and blanks the stored
 * token, and the button stays hidden.
 */
package com.solravio.sdk.main.app;

import android.content.Context;
import android.os.Bundle;

import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.s.core.util.TrackingHelper;

/**
 * Called when a user exits; clears login state, tracking and the stored token
 * before notifying the original callback.
 */
class ExitResultCallback implements com.solravio.sdk.framework.interfaces.SdkResultCallback {
    final SdkManager owner;
    private final com.solravio.sdk.framework.interfaces.SdkResultCallback originalCallback;
    private final Context context;

    ExitResultCallback(SdkManager owner, com.solravio.sdk.framework.interfaces.SdkResultCallback callBack, Context context) {
        this.owner = owner;
        this.originalCallback = callBack;
        this.context = context;
    }

    @Override
    public void onCancel(String data) {
        owner.showFloat(context);
        originalCallback.onCancel(data);
    }

    @Override
    public void onFail(String data) {
        owner.showFloat(context);
        originalCallback.onFail(data);
    }

    @Override
    public void onSuccess(Bundle data) {
        SdkManager.loggedIn = false;
        TrackingHelper.exit();
        // Uses the context stored by SdkManager.init rather than the one passed to this wrapper,
        // so init must have run first.
        GameDataStore.setUserToken(owner.context, "");
        originalCallback.onSuccess(data);
    }
}
