/*
 * Each message loads the dialog's url into the web view, but only when url is set and the network
 * is connected. Otherwise it shows a toast and has the close handler dismiss the dialog one second
 * later.
 */
package com.solravio.sdk.framework.web;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.solravio.sdk.framework.utils.CommonUtil;

class WebLoadHandler extends Handler {

    final SdkWebDialog dialog;

    WebLoadHandler(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (TextUtils.isEmpty(dialog.url)) {
            Toast.makeText(dialog.context, "网页已消失，即将关闭..", Toast.LENGTH_SHORT).show();
            dialog.dismissHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            if (CommonUtil.isNetConnected(dialog.context)) {
                // webView exists here because show() posts this message only after onCreate has
                // run.
                dialog.webView.loadUrl(dialog.url);
                if (dialog.transparentBackground) {
                    // The background is applied after loadUrl, only for dialogs configured as
                    // transparent.
                    dialog.webView.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                Toast.makeText(dialog.context, "当前无网络连接，即将关闭..", Toast.LENGTH_SHORT).show();
                dialog.dismissHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }
}
