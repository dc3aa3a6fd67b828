/*
 * Builds a fixed sample PayInfo and sends it to the SDK's pay call with a ToastCallback. Only the
 * order number changes between runs, taken from the current time in milliseconds.
 */
package com.solravio.sdk.main.app;

import com.solravio.sdk.framework.pay.PayInfo;

class PayRunnable implements Runnable {
    final PayClickListener clickListener;

    PayRunnable(PayClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void run() {
        PayInfo payInfo = new PayInfo();
        payInfo.setMoney("0.01");
        payInfo.setOrderNo("s_oder_" + System.currentTimeMillis());
        payInfo.setOrderName("一毛钱都不给我");
        payInfo.setOrderExt("!*()");
        payInfo.setRoleId("110");
        payInfo.setRoleName("张三李四");
        payInfo.setRoleLevel("12");
        payInfo.setServerId("131415");
        payInfo.setServerName("梦回大唐");
        this.clickListener.activity.sdk.userPay(this.clickListener.activity, payInfo, new ToastCallback(this));
    }
}
