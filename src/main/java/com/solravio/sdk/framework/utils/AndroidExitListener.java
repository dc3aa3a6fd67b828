package com.solravio.sdk.framework.utils;

import android.content.DialogInterface;

import com.solravio.sdk.framework.interfaces.ResultCallback;

class AndroidExitListener implements DialogInterface.OnClickListener {
    final ResultCallback callback;

    AndroidExitListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.onSuccess();
        } else {
            callback.onFail("取消");
        }
    }
}
