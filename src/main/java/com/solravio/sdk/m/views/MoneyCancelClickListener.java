/*
 * Handles the cancel button: it notifies the callback if one is set, then always dismisses, so a
 * null callback still closes the dialog.
 */
package com.solravio.sdk.m.views;

import android.view.View;

class MoneyCancelClickListener implements View.OnClickListener {
    final MoneySelectDialog dialog;

    MoneyCancelClickListener(MoneySelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        }
        dialog.dismiss();
    }
}
