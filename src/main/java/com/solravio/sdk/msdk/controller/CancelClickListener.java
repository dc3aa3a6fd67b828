/*
 * Dialog button listener that reports a cancel tap as a failure: whichever button it is attached
 * to, onClick calls the stored callback's onFail with the text "取消".
 */
package com.solravio.sdk.msdk.controller;

import android.content.DialogInterface;

import com.solravio.sdk.m.interfaces.MsdkCallback;

/**
 * 取消点击监听器
 * <p>
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final MsdkManager outer;
    private final MsdkCallback callback;

    CancelClickListener(MsdkManager outer, MsdkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        callback.onFail("取消");
    }
}
