/*
 * Last stage of the bound-number lookup: receives the mobile parsed by parseBoundMobile, stores it
 * on ForgetPwdPage, switches from step one to step two and shows the number masked. Failures are
 * toasted with their message, and a cancel does nothing.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;
import android.view.View;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

/**
 * 获取手机号
 */
class ForgetPwdMobileCallback implements SdkResultCallback {

    final ForgetPwdSmsCallback parent;
    
    ForgetPwdMobileCallback(ForgetPwdSmsCallback forgetPwdSmsCallback) {
        this.parent = forgetPwdSmsCallback;
    }

    @Override
    public void onCancel(String msg) {
        
    }

    @Override
    public void onFail(String msg) {
        this.parent.parent.page.showToast(msg);
    }

    @Override
    public void onSuccess(Bundle ext) {

        this.parent.parent.page.mobile = ext.getString("mobile");
        this.parent.parent.page.step1View.setVisibility(View.GONE);
        this.parent.parent.page.step2View.setVisibility(View.VISIBLE);
        String mobile = this.parent.parent.page.mobile;
        // Keeps the first three and last three characters around five asterisks, so 12345678901
        // becomes 123*****901.
        String start = mobile.substring(0, 3);
        
        String end = mobile.substring(mobile.length() - 3);
        this.parent.parent.page.maskedPhoneText.setText(start + "*****" + end);
    }
}
