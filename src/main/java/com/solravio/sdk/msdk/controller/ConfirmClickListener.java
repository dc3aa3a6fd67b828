/*
 * Dialog button listener that reports a confirm tap as a success: onClick ignores the dialog and
 * the button index and calls the stored callback's onSuccess with a new, empty Bundle.
 */
package com.solravio.sdk.msdk.controller;

import android.content.DialogInterface;
import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;

/**
 * 确认点击监听器
 * <p>
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MsdkManager outer;
    private final MsdkCallback callback;

    ConfirmClickListener(MsdkManager outer, MsdkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.onSuccess(new Bundle());
    }
}
