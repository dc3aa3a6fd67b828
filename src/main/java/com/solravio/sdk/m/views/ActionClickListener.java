/*
 * Handles the update dialog's action button: it starts the download through the network check,
 * then goes home on a forced update or else closes the dialog.
 */
package com.solravio.sdk.m.views;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    ActionClickListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    public void onClick(View v) {
        dialog.checkNetworkAndDownload(dialog.updateUrl);
        if (dialog.forceUpdate) {
            dialog.goHome();
        } else {
            dialog.dismiss();
        }
    }
}
