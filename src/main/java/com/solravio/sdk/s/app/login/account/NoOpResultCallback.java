/*
 * SdkResultCallback whose success, fail and cancel methods all have empty bodies, so any result
 * passed to it is dropped; the stored LoginHandler is never read.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class NoOpResultCallback implements SdkResultCallback {
   final LoginHandler owner;

   NoOpResultCallback(LoginHandler parent) {
    this.owner = parent;
   }

   public void onSuccess(Bundle data) {
   }

   public void onFail(String errorMsg) {
   }

   public void onCancel(String errorMsg) {
   }
}
