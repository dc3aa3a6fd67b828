/*
 * Start/pause toggle: while a download is running it clears the flag, restores the start label and
 * pauses the URL; otherwise it starts again through the network check.
 */
package com.solravio.sdk.m.views;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    ToggleClickListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    public void onClick(View v) {
        if (dialog.downloading) {
            dialog.downloading = false;
            dialog.startButton.setText(dialog.getStringRes("solravio_update_start"));
            dialog.pauseDownload(dialog.updateUrl);
            return;
        }
        dialog.checkNetworkAndDownload(dialog.updateUrl);
    }
}
