/*
 * Closes whichever dialog raised the click. The parameter named dialog shadows the stored
 * UpdateDialog field, which this class never reads.
 */
package com.solravio.sdk.m.views;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;

    DismissClickListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
