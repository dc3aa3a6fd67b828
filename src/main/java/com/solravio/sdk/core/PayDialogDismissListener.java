/*
 * Clears SdkManager's static payShowing flag when the pay web dialog closes, so onResume may start
 * the floating window again.
 */
package com.solravio.sdk.core;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {
    final SdkManager manager;

    PayDialogDismissListener(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SdkManager.payShowing = false;
    }
}
