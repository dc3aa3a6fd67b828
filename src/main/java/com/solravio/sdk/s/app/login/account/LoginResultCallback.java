/*
 * Last stage of the register page's password login. The checked reply and the password go into a
 * Bundle under content and pwd. The Bundle is posted to the page's handler as message 1 after 500
 * ms.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;

import com.solravio.sdk.framework.http.HttpCallBack;

class LoginResultCallback implements HttpCallBack {
   final PasswordLoginCallback parent;
   private final String password;

   LoginResultCallback(PasswordLoginCallback parent, String password) {
      this.parent = parent;
      this.password = password;
   }

   public void onSuccess(String result) {
      Bundle bundle = new Bundle();
      bundle.putString("content", result);
      bundle.putString("pwd", this.password);
      this.parent.panel.handler.sendMessageDelayed(this.parent.panel.handler.obtainMessage(1, bundle), 500L);
   }

   public void onFail(int code, String msg) {
      this.parent.panel.showToast(msg);
   }
}
