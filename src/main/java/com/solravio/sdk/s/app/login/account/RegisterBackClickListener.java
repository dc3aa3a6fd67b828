/*
 * Back button on the register page; it returns to the home panel through the container and does
 * nothing to the form contents.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterBackClickListener implements OnClickListener {
   final RegisterPage panel;

   RegisterBackClickListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      this.panel.accountService.showUserLogin();
   }
}
