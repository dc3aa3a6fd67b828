/*
 * First stage of a register request from the register page. The reply is checked by the
 * container's parser and then handled by RegisterResultCallback, which also receives the password;
 * transport failures only show a toast.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class PasswordRegisterCallback implements HttpCallBack {
   final RegisterPage panel;
   private final String password;

   PasswordRegisterCallback(RegisterPage panel, String password) {
      this.panel = panel;
      this.password = password;
   }

   public void onSuccess(String result) {
      this.panel.accountService.getLoginApi().checkResponse(result, new RegisterResultCallback(this, password));
   }

   public void onFail(int code, String msg) {
      this.panel.showToast(msg);
   }
}
