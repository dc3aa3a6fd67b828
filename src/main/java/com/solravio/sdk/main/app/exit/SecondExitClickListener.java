/*
 * Exit button handler for ExitDialogForSecond. It sets exitChosen before dismissing, so the
 * dismiss listener does not also call close().
 */
package com.solravio.sdk.main.app.exit;

import android.view.View;

class SecondExitClickListener implements View.OnClickListener {
    final ExitDialogForSecond second;

    SecondExitClickListener(ExitDialogForSecond second) {
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        this.second.exitChosen = true;
        this.second.callBack.exit();
        this.second.dismiss();
    }
}
