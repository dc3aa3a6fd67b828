/*
 * Turns the result codes posted by PayWebDialog.postResult into outcomes on the Looper of the
 * thread that created this handler. For every message it stops the page loading and dismisses the
 * dialog if showing. It then calls the failure, success or cancel notifier for codes 0, 1 and 2,
 * and only logs code 3.
 */
package com.solravio.sdk.framework.pay;

import android.os.Handler;
import android.os.Message;

import com.solravio.sdk.framework.utils.CommonUtil;

class PayResultHandler extends Handler {
    final PayWebDialog dialog;

    PayResultHandler(PayWebDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            if (dialog.webView != null)
                dialog.webView.stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog.isShowing())
            dialog.dismiss();
        // Codes outside 0 to 3 match no case, so they produce no notification, although the page
        // is still stopped and the dialog dismissed.
        switch (msg.what) {
            case 0:
                dialog.notifyFail(CommonUtil.getStringByName("solravio_pay_state_fail", dialog.context));
                break;
            case 1:
                dialog.notifySuccess();
                break;
            case 2:
                dialog.notifyCancel( CommonUtil.getStringByName("solravio_pay_state_cancel", dialog.context));
                break;
            case 3:
                dialog.logMessage("支付跳转");
        }
    }
}
