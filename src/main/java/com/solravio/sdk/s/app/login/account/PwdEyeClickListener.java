/*
 * Toggles whether the reset page's new-password field shows its text, swapping the eye icon to
 * match.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class PwdEyeClickListener implements View.OnClickListener {

    final ForgetPwdPage page;

    PwdEyeClickListener(ForgetPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // pwdVisible starts true, so the first tap masks the text and shows the closed eye. The
        // flag is flipped after every tap, so taps alternate between masked and shown.
        if (page.pwdVisible) {
            page.pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            page.eyeButton.setImageResource(page.getResourceId("solravio_login_eye_close", "drawable"));
        } else {
            page.pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            page.eyeButton.setImageResource(page.getResourceId("solravio_login_eye_open", "drawable"));
            
        }
        page.pwdVisible = !page.pwdVisible;
    }
}
