/*
 * Same show-or-mask toggle as the account form's eye button, applied to the phone form's pwdInput
 * and phoneEye.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;

class ToggleRegPasswordListener implements OnClickListener {
   final RegisterPage panel;

   ToggleRegPasswordListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      // phoneEyeVisible true means the text is currently shown, so this click masks it and shows
      // the closed eye.
      if(this.panel.phoneEyeVisible) {
         this.panel.pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
         this.panel.phoneEye.setImageResource(this.panel.getResourceId("solravio_login_eye_close", "drawable"));
      } else {
         this.panel.pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         this.panel.phoneEye.setImageResource(this.panel.getResourceId("solravio_login_eye_open", "drawable"));
      }

      // Updated after the change so the next click takes the other branch.
      this.panel.phoneEyeVisible = !this.panel.phoneEyeVisible;
   }
}
