/*
 * Empties the account or phone field of the password-reset page when the clear icon beside it is
 * tapped.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

class ForgetPwdClearClickListener implements View.OnClickListener {

    final ForgetPwdPage page;
    

    ForgetPwdClearClickListener(ForgetPwdPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.phoneInput.setText("");
    }
}
