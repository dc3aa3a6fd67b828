/*
 * Sends the find-password SMS code to the mobile found in step one.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.framework.utils.CommonUtil;

/**
 * 获取验证码
 */
class SendCodeClickListener implements View.OnClickListener {

    final ForgetPwdPage page;
    

    SendCodeClickListener(ForgetPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.isDoubleClick()) {
            return;
        }
        // mobile is null until the bound-number lookup succeeds, so before that this prompts for a
        // phone instead.
        if (TextUtils.isEmpty(page.mobile)) {
            page.showToast(CommonUtil.getStringByName("solravio_common_input_phone", page.getActivity()));
        } else {
            CommonUtil.hideSystemKeyBoard(page.getActivity(), v);
            // The countdown starts before the request is sent; SendCodeCallback and
            // SendCodeVerifyCallback stop it again on failure.
            this.page.countDownTimer.start();
            this.page.loginApi.sendH5Vcode(page.mobile, "findpwd", new SendCodeCallback(this), true);
        }
    }
}
