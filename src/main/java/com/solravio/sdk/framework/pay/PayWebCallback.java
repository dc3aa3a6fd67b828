/*
 * Relays page-load events from the web clients to the payment dialog. A load start shows the
 * spinner, progress updates its text, a finished load reveals the dialog and hides the spinner,
 * and an error reports failure and closes the dialog.
 */
package com.solravio.sdk.framework.pay;

import com.solravio.sdk.framework.web.SdkWebCallback;

class PayWebCallback implements SdkWebCallback {
    final PayWebDialog dialog;

    PayWebCallback(PayWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void loadError(String errMsg) {
        // The raw error text goes to the shared static callback when one is set, and the toast in
        // finally shows either way.
        if (PayWebDialog.callback != null)
            PayWebDialog.callback.onFail(errMsg);
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if dismiss throws, so the user sees the error in every case.
            dialog.showToast(errMsg);
        }
    }

    @Override
    public void loadFinish() {
        try {
            dialog.show();
            dialog.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadStart(String title) {
        dialog.showLoading();
    }

    @Override
    public void loading(int progress) {
        // For example, progress 40 becomes the text " 40 %".
        dialog.updateLoadingText(" " + progress + " %");
    }
}
