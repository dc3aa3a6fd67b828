/*
 * Shows the clear icon of the plain-registration account field while it has focus, and sets it to
 * GONE once focus moves away.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

//帐号输入框获取焦点监听器
class RegisterAccountFocusListener implements View.OnFocusChangeListener {

    final RegisterPage page;

    RegisterAccountFocusListener(RegisterPage page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            page.normalPhoneClear.setVisibility(View.VISIBLE);
        } else {
            page.normalPhoneClear.setVisibility(View.GONE);
        }
    }
}
