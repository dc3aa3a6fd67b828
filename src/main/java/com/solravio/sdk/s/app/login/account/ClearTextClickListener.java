/*
 * Clears the normal-login account input. The password and other fields are left as they are.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 内部类：清空普通登陆 --> 账号输入框内部文本。
 */
class ClearTextClickListener implements View.OnClickListener {
    final BindLoginView owner;

    ClearTextClickListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.normalAccountInput.setText("");
    }
}
