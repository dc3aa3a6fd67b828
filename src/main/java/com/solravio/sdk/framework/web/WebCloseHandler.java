/*
 * Dismisses its dialog on every message it dispatches, whatever the message contains. It serves
 * both immediate and delayed closes.
 */
package com.solravio.sdk.framework.web;

import android.os.Handler;
import android.os.Message;

class WebCloseHandler extends Handler {

    final SdkWebDialog dialog;

    WebCloseHandler(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        dialog.dismiss();
    }
}
