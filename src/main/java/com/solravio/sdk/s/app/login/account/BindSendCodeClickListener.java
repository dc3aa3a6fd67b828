/*
 * Sends a phone-bind verification code. It ignores repeat clicks, requires a non-empty phone
 * number, hides the keyboard, starts the countdown and requests the code with type "bind".
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.framework.utils.CommonUtil;

/**
 * 发送自动短信登陆的验证码。
 */
class BindSendCodeClickListener implements View.OnClickListener {
    final BindLoginView owner;

    BindSendCodeClickListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDoubleClick()) {
            String phone = owner.bindPhoneInput.getText().toString();
            // An empty phone number shows a toast and returns before the timer starts or any
            // request is sent.
            if (TextUtils.isEmpty(phone)) {
                owner.showToast(CommonUtil.getStringByName("solravio_common_input_phone", owner.getActivity()));
                return;
            }
            CommonUtil.hideSystemKeyBoard(owner.getActivity(), v);
            // The timer starts before the request, so both failure callbacks can reset it.
            owner.codeTimer.start();
            //验证码请求
            owner.loginApi.sendH5Vcode(phone, "bind",
                    new BindSendCodeCallback(this), true);
        }
    }
}
