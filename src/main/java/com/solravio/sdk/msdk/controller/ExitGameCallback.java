package com.solravio.sdk.msdk.controller;

import android.content.Context;

import com.solravio.sdk.framework.interfaces.ResultCallback;

/** ExitGameCallback — on success, exits through the platform and notifies the game */
class ExitGameCallback implements ResultCallback {

    final PlatformBase outer;
    private final Context context;

    ExitGameCallback(PlatformBase controller, Context context) {
        this.outer = controller;
        this.context = context;
    }

    /**
     * The platform exits first, then the game is told. On failure the game hears nothing.
     */
    @Override
    public void onSuccess() {
        outer.platform.mExitGame(context);
        outer.gameCallback.onExitGameSuccess();
    }

    @Override
    public void onFail(String msg) {
        // Do nothing on fail
    }
}
