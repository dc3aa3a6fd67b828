/*
 * Whatever message it receives, shows a no-connection toast and asks the dialog's close handler to
 * dismiss the dialog one second later.
 */
package com.solravio.sdk.framework.web;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NetErrorHandler extends Handler {
    final SdkWebDialog dialog;

    NetErrorHandler(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        Toast.makeText(dialog.context, "当前无网络连接，即将关闭..", Toast.LENGTH_SHORT).show();
        dialog.dismissHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
