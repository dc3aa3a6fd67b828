/*
 * Dismiss hook for ExitDialog. It reports close() whenever the dialog goes away without the exit
 * button having set exitChosen.
 */
package com.solravio.sdk.main.app.exit;

import android.content.DialogInterface;

class ExitDialogDismissListener implements DialogInterface.OnDismissListener {
    final ExitDialog dialog;

    ExitDialogDismissListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.dialog.exitChosen) {
            this.dialog.callBack.close();
        }
    }
}
