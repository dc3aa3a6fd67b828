/*
 * Handles the login button. It ignores repeat clicks and passes the trimmed account and password
 * to normalLogin without checking them here.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 内部类：用户登陆 --> “登陆按钮”监听。
 */
class SubmitClickListener implements View.OnClickListener {
    final BindLoginView owner;

    SubmitClickListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDoubleClick()) {//判断是否重复点击
            String name = owner.normalAccountInput.getText().toString()
                    .trim();
            String pwd = owner.normalPasswordInput.getText().toString()
                    .trim();
            owner.normalLogin(name, pwd);//通过输入的账号密码登陆
        }
    }
}
