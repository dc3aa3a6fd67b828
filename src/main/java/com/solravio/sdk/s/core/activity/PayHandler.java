package com.solravio.sdk.s.core.activity;

import android.os.Handler;
import android.os.Message;

class PayHandler extends Handler {
    final SdkPayActionActivity activity;

    PayHandler(SdkPayActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.onPayFail("支付失败，未安装银联支付插件");
                break;
            case 2:
            case 3:
                activity.onPayFail("支付失败，未安装威富通支付插件");
                break;
            default:
                break;
        }
    }
}
