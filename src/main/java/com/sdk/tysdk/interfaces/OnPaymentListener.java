package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.PaymentCallbackInfo;
import com.sdk.tysdk.bean.PaymentErrorMsg;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo callbackInfo);
    void paymentError(PaymentErrorMsg errorMsg);
}
