/*
 * Reacts to the parsed send-code reply. Success shows the sent-code tip; failure shows the server
 * message and stops the countdown, so it does not keep running after an error.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.utils.CommonUtil;

class SendCodeResultCallback implements HttpCallBack {
   final SendCodeRequestCallback parent;

   SendCodeResultCallback(SendCodeRequestCallback parent) {
      this.parent = parent;
   }

   public void onSuccess(String result) {
      this.parent.parent.panel.showToast(CommonUtil.getStringByName("solravio_reg_tips_success", this.parent.parent.panel.getActivity()));
   }

   public void onFail(int code, String msg) {
      this.parent.parent.panel.showToast(msg);
      this.parent.parent.panel.countDownTimer.stop();
   }
}
