/*
 * Submit handler for the phone register form. Unless the tap is a double click, it trims the
 * phone, password and code fields and passes them to registerByPhone.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class PhoneRegisterClickListener implements OnClickListener {
   final RegisterPage panel;

   PhoneRegisterClickListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      if(!this.panel.isDoubleClick()) {
         String phone = this.panel.phoneInput.getText().toString().trim();
         String pwd = this.panel.pwdInput.getText().toString().trim();
         // Values are trimmed here, so spaces typed around the code are not passed on.
         String code = this.panel.codeInput.getText().toString().trim();
         this.panel.registerByPhone(phone, pwd, code);
      }

   }
}
