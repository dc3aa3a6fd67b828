/*
 * Bridges the app-active query back to the login caller: a failure message passes straight to the
 * MLoginCallback, and success delivers the login bundle captured at construction rather than
 * anything from the query.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MLoginCallback;
import com.solravio.sdk.m.interfaces.MResultCallback;

class AppActiveCallback implements MResultCallback {
   private final Bundle bundle;
   final LoginResultCallback loginResult;
   private final MLoginCallback callback;

   AppActiveCallback(LoginResultCallback loginResult, MLoginCallback callback, Bundle bundle) {
      this.loginResult = loginResult;
      this.callback = callback;
      this.bundle = bundle;
   }

   public void onFail(String message) {
      this.callback.onFail(message);
   }

   public void onSuccess() {
      this.callback.onSuccess(this.bundle);
   }
}
