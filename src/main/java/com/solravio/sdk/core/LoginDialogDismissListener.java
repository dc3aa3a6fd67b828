/*
 * Clears SdkManager's static loginShowing flag when the login dialog closes, so onResume may start
 * the floating window again.
 */
package com.solravio.sdk.core;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    final SdkManager manager;

    LoginDialogDismissListener(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SdkManager.loginShowing = false;
    }
}
