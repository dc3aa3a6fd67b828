/*
 * Retry button for a failed download: it calls startDownload with the URL captured at construction
 * and skips checkNetworkAndDownload.
 */
package com.solravio.sdk.m.views;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;
    private final String url;

    RetryClickListener(UpdateDialog updateDialog, String url) {
        this.dialog = updateDialog;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.dialog.startDownload(this.url);
    }
}
