/*
 * Maps the outcomes of the exit dialog that lists parsed games onto the game's callback, in the
 * same way as the plain exit dialog. Closing reports a cancel with the cancel text from userExit,
 * and confirming exit reports success with an empty Bundle.
 */
package com.solravio.sdk.core;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.main.app.exit.ExitDialogForSecond;

class SecondExitDialogCallback implements ExitDialogForSecond.ExitDialogCallBack {
    final ExitRunnable parent;
    private final SdkResultCallback callback;
    private final String text;

    SecondExitDialogCallback(ExitRunnable parent, SdkResultCallback callback, String text) {
        this.parent = parent;
        this.callback = callback;
        this.text = text;
    }

    public void close() {
        this.callback.onCancel(this.text);
    }

    public void exit() {
        Bundle bundle = new Bundle();
        this.callback.onSuccess(bundle);
    }
}
