/*
 * Handles the login HTTP reply: failure passes only its message on and drops the code, while a
 * success body goes to platform.apiClient for parsing, with a LoginResultCallback holding this
 * object to reach the platform.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.m.interfaces.MLoginCallback;

class LoginHttpCallback implements HttpCallBack {
   final PlatformBase platform;
   private final MLoginCallback callback;

   LoginHttpCallback(PlatformBase platform, MLoginCallback callback) {
      this.platform = platform;
      this.callback = callback;
   }

   public void onFail(int code, String message) {
      this.callback.onFail(message);
   }

   public void onSuccess(String response) {
      this.platform.apiClient.parseLoginResponse(response, new LoginResultCallback(this, this.callback));
   }
}
