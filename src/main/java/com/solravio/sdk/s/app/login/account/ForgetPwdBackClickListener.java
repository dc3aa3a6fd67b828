/*
 * Back button of the password-reset page. From step two it returns to step one, clearing the
 * masked number, new password and code fields. From step one it asks the login container to show
 * the user login view.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class ForgetPwdBackClickListener implements View.OnClickListener {
    final ForgetPwdPage page;

    ForgetPwdBackClickListener(ForgetPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.step2View.getVisibility() == View.VISIBLE) {
            page.step2View.setVisibility(View.GONE);
            page.maskedPhoneText.setText("");
            page.pwdInput.setText("");
            page.codeInput.setText("");
            page.step1View.setVisibility(View.VISIBLE);
        } else {
            page.accountService.showUserLogin();
        }
    }
}
