package com.solravio.sdk.m.views;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;
    private final String message;

    RetryClickListener(UpdateDialog updateDialog, String message) {
        this.dialog = updateDialog;
        this.message = message;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.dialog.startDownload(this.message);
    }
}
