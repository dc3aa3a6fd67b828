/*
 * Send-code button on the phone register form. An empty phone field only shows a prompt. Otherwise
 * the keyboard is hidden, the countdown starts at once, and a registration code is requested for
 * the phone text as typed.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.solravio.sdk.framework.utils.CommonUtil;

class RegisterSendCodeClickListener implements OnClickListener {
   final RegisterPage panel;

   RegisterSendCodeClickListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      if(!this.panel.isDoubleClick()) {
         String phone = this.panel.phoneInput.getText().toString();
         if(TextUtils.isEmpty(phone)) {
            this.panel.showToast(CommonUtil.getStringByName("solravio_common_input_phone", this.panel.getActivity()));
         } else {
            CommonUtil.hideSystemKeyBoard(this.panel.getActivity(), v);
            // The countdown starts before the request, and the send-code callbacks stop it when
            // the request or the reply check fails.
            this.panel.countDownTimer.start();
            this.panel.loginApi.sendMobileVcode(phone, "reg", new SendCodeRequestCallback(this), true);
         }
      }

   }
}
