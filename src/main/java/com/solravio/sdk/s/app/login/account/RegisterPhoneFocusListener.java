/*
 * Shows the phone-mode clear icon while the registration phone field has focus, and sets it to
 * GONE when focus leaves so it takes no space.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

//手机号输入框获取焦点监听器
class RegisterPhoneFocusListener implements View.OnFocusChangeListener {

    final RegisterPage page;

    RegisterPhoneFocusListener(RegisterPage page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            page.phoneClear.setVisibility(View.VISIBLE);
        } else {
            page.phoneClear.setVisibility(View.GONE);
        }
    }
}
