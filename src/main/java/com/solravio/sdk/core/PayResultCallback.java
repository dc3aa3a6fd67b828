/*
 * Final stage of the payment chain. It builds a new PayInfo from the game's order and stores the
 * server order number and ext value in it. It then opens the payment web page through SdkManager
 * and records a payment-start tracking event with the amount. A parse failure goes to the game
 * callback, and cancel is dropped.
 */
package com.solravio.sdk.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.s.core.util.TrackingHelper;

class PayResultCallback implements SdkResultCallback {
    final PayOrderCallback orderHandler;
    private final PayInfo payOrder;
    private final Context context;
    private final SdkResultCallback callback;

    PayResultCallback(PayOrderCallback orderHandler, PayInfo payOrder, Context context, SdkResultCallback callback) {
        this.orderHandler = orderHandler;
        this.payOrder = payOrder;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bundle extras) {
        PayInfo originalPayInfo = new PayInfo();
        PayInfo.copyFrom(originalPayInfo, this.payOrder);
        String orderNo = extras.getString("no");
        String gameOrderNo = extras.getString("ext");
        // A missing or empty url in the parsed result falls back to UrlConfig.payUrl.
        String payUrl = TextUtils.isEmpty(extras.getString("url")) ? UrlConfig.payUrl : extras.getString("url");
        originalPayInfo.setOrderNoM(orderNo);
        originalPayInfo.setOrderExtM(gameOrderNo);
        this.orderHandler.payHttp.manager.showPayWeb(this.context, payUrl, originalPayInfo, this.callback);
        // Tracking runs after the page is opened. An unparsable money value, e.g. "abc" or null,
        // only prints the stack trace and shows a toast, and the payment still goes ahead.
        try {
            float yuan = Float.parseFloat(this.payOrder.getMoney());
            TrackingHelper.trackPayStart(orderNo, yuan);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this.context, "热云开始支付统计出问题");
        }
    }

    @Override
    public void onFail(String desc) {
        this.callback.onFail(desc);
    }

    @Override
    public void onCancel(String desc) {
    }
}
