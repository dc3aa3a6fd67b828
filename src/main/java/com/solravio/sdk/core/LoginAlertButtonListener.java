/*
 * Handles the second button of the visitor-tips dialog. It opens the guest account dialog through
 * SdkManager, replacing any one already showing, and then dismisses the tips dialog.
 */
package com.solravio.sdk.core;

import android.content.Context;

import com.solravio.sdk.framework.view.common.AlertDialogBuilder;
import com.solravio.sdk.framework.view.common.BaseAlertDialog;

class LoginAlertButtonListener implements BaseAlertDialog.ButtonClickListener {
    final SdkManager manager;
    private final Context context;
    private final AlertDialogBuilder dialog;

    LoginAlertButtonListener(SdkManager manager, Context context, AlertDialogBuilder dialog) {
        this.manager = manager;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.manager.showAccountDialog(this.context);
        this.dialog.dismiss();
    }
}
