/*
 * First stage of the register page's login request. A transport reply goes to the container's
 * response parser, and LoginResultCallback, given the same password, handles the parsed reply.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class PasswordLoginCallback implements HttpCallBack {
   final RegisterPage panel;
   private final String password;

   PasswordLoginCallback(RegisterPage panel, String password) {
      this.panel = panel;
      this.password = password;
   }

   public void onSuccess(String result) {
      this.panel.accountService.getLoginApi().checkResponse(result, new LoginResultCallback(this, password));
   }

   public void onFail(int code, String msg) {
      this.panel.showToast(msg);
   }
}
