package com.solravio.sdk.framework.view.common;

import android.view.View;

class AlertButtonClickListener implements View.OnClickListener {
    final BaseAlertDialog dialog;
    private final int index;

    AlertButtonClickListener(BaseAlertDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.listeners[index].onBtnClick();
    }
}
