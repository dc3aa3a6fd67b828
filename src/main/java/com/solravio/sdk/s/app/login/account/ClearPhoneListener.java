/*
 * Empties the register page's phone number field on click, leaving the code and password fields as
 * they are.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class ClearPhoneListener implements OnClickListener {
   final RegisterPage panel;

   ClearPhoneListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      this.panel.phoneInput.setText("");
   }
}
