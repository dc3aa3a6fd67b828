/*
 * Eye button on the account form that shows or masks the password by swapping the field's
 * transformation method and icon.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;

class TogglePasswordListener implements OnClickListener {
   final RegisterPage panel;

   TogglePasswordListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      // normalEyeVisible holds the state before the click; true means the password is shown, so
      // this branch masks it.
      if(this.panel.normalEyeVisible) {
         this.panel.normalPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
         this.panel.normalEye.setImageResource(this.panel.getResourceId("solravio_login_eye_close", "drawable"));
      } else {
         this.panel.normalPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         this.panel.normalEye.setImageResource(this.panel.getResourceId("solravio_login_eye_open", "drawable"));
      }

      // Flipped last, after the field and the icon have been changed from the old state.
      this.panel.normalEyeVisible = !this.panel.normalEyeVisible;
   }
}
