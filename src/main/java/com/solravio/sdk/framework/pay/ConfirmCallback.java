/*
 * Handles the two buttons of the exit prompt shown on back press. Cancel only closes the prompt
 * and leaves payment open. Confirm closes it and reports a cancelled payment.
 */
package com.solravio.sdk.framework.pay;

import com.solravio.sdk.framework.view.dialog.ConfirmDialog;

class ConfirmCallback implements ConfirmDialog.ConfirmListener {
    final PayWebDialog dialog;
    private final ConfirmDialog confirmDialog;

    ConfirmCallback(PayWebDialog dialog, ConfirmDialog confirmDialog) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onCancel() {
        confirmDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        confirmDialog.dismiss();
        // Code 2 reaches PayResultHandler, which stops the page, dismisses the payment dialog and
        // reports a cancel.
        dialog.postResult(2);
    }
}
