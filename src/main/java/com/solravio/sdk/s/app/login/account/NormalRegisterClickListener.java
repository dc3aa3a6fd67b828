/*
 * Submit handler for the account register form. Unless the page reports a double click, it trims
 * the account and password fields and passes them to registerByAccount.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class NormalRegisterClickListener implements OnClickListener {
   final RegisterPage panel;

   NormalRegisterClickListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      if(!this.panel.isDoubleClick()) {
         String account = this.panel.normalAccountInput.getText().toString().trim();
         String password = this.panel.normalPasswordInput.getText().toString().trim();
         this.panel.registerByAccount(account, password);
      }

   }
}
