package com.sdk.tysdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.interfaces.NetCallBack;

final class AlipayTask implements Runnable {
    private final Activity activity;
    private final String orderInfo;
    private final Handler handler;
    private final NetCallBack callBack;

    AlipayTask(Activity activity, String orderInfo, Handler handler, NetCallBack callBack) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            String result = new PayTask(activity).pay(orderInfo, true);
            Message msg = Message.obtain();
            msg.what = 1000;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            callBack.onInitFail(new ErrorMsg(102, "支付宝调起失败"));
        }
    }
}
