/*
 * Dismiss hook for ExitDialogForSecond. It calls close() on the callback unless the exit button
 * has already set exitChosen and reported exit().
 */
package com.solravio.sdk.main.app.exit;

import android.content.DialogInterface;

class SecondDismissListener implements DialogInterface.OnDismissListener {
    final ExitDialogForSecond second;

    SecondDismissListener(ExitDialogForSecond second) {
        this.second = second;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.second.exitChosen) {
            this.second.callBack.close();
        }
    }
}
