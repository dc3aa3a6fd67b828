package com.solravio.sdk.framework.web;

import android.content.DialogInterface;

import com.solravio.sdk.framework.interfaces.ResultCallback;

class ResultDismissListener implements DialogInterface.OnDismissListener {
    private final ResultCallback listener;

    ResultDismissListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
