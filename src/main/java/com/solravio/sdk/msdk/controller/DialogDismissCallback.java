/*
 * Turns any dismissal of the activation dialog, however it is closed, into onSuccess on the
 * waiting callback, so the QQ group flow resumes only once the dialog has gone away.
 */
package com.solravio.sdk.msdk.controller;

import android.content.DialogInterface;

import com.solravio.sdk.m.interfaces.MResultCallback;

/** Dialog dismiss → continue */
class DialogDismissCallback implements DialogInterface.OnDismissListener {

    final QqGroupDialogCallback outer;
    private final MResultCallback callback;

    DialogDismissCallback(QqGroupDialogCallback dialogCb, MResultCallback callback) {
        this.outer = dialogCb;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onSuccess();
    }
}
