/*
 * First stage of the send-code request. It logs the raw reply, then asks the container's parser to
 * check it before SendCodeResultCallback reacts.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.s.core.util.SdkLogger;

class SendCodeRequestCallback implements HttpCallBack {
   final RegisterSendCodeClickListener parent;

   SendCodeRequestCallback(RegisterSendCodeClickListener parent) {
      this.parent = parent;
   }

   public void onSuccess(String result) {
      SdkLogger.info("content:" + result);
      this.parent.panel.accountService.getLoginApi().checkResponse(result, new SendCodeResultCallback(this));
   }

   public void onFail(int code, String msg) {
      this.parent.panel.showToast(msg);
      // Stops the countdown started on click, since the request did not go through.
      this.parent.panel.countDownTimer.stop();
   }
}
