/*
 * Exit button handler that sets exitChosen before dismissing, so the dismiss listener skips
 * close() and only exit() is reported.
 */
package com.solravio.sdk.main.app.exit;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.exitChosen = true;
        dialog.callBack.exit();
        dialog.dismiss();
    }
}
