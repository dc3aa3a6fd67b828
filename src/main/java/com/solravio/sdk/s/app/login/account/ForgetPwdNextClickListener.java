/*
 * Next button of reset step one. It ignores rapid repeat taps, then passes the trimmed account or
 * phone text to ForgetPwdPage.sendSmsCode, which rejects an empty value.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class ForgetPwdNextClickListener implements View.OnClickListener {
    final ForgetPwdPage page;

    ForgetPwdNextClickListener(ForgetPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.isDoubleClick()) {
            return;
        }
        String username = page.phoneInput.getText().toString().trim();
        page.sendSmsCode(username);
    }
}
