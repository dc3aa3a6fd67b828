/*
 * Stand-in for the Alipay SDK's PayTask, which can't be had here. It never takes money: every order
 * answers unpaid, as Alipay does when the user cancels (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
