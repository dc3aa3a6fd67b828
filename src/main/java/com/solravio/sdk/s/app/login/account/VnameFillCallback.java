/*
 * Fills the register page's account field with the vname from a result Bundle. An empty or missing
 * vname leaves the field as it was, and fail and cancel are ignored.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class VnameFillCallback implements SdkResultCallback {
   final RegisterLoginCallback owner;

   VnameFillCallback(RegisterLoginCallback parent) {
    this.owner = parent;
   }

   public void onSuccess(Bundle data) {
      String name = data.getString("vname");
      if(!TextUtils.isEmpty(name)) {
         this.owner.parent.page.normalAccountInput.setText(name);
      }

   }

   public void onFail(String errorMsg) {
   }

   public void onCancel(String errorMsg) {
   }
}
