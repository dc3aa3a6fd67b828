/*
 * Tapping the login box layout switches the container to the user login page.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 内部类：账号选择 --> 点击控件布局后展示登录注册界面。
 */
class ChooserLayoutClickListener implements View.OnClickListener {
    final AccountChooserView owner;

    ChooserLayoutClickListener(AccountChooserView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loginMain.showUserLogin();
    }
}
