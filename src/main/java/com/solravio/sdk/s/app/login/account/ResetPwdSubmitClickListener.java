/*
 * Submit button of reset step two. It ignores repeat taps, then sends the bound mobile from step
 * one, with the trimmed new password and code, to submitNewPassword.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class ResetPwdSubmitClickListener implements View.OnClickListener {

    final ForgetPwdPage page;

    ResetPwdSubmitClickListener(ForgetPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.isDoubleClick()) {
            return;
        }
        String pwd = page.pwdInput.getText().toString().trim();
        String code = page.codeInput.getText().toString().trim();
        
        page.submitNewPassword(page.mobile, pwd, code);
    }
}
