/*
 * Handles the phone bind button. It ignores repeat clicks and passes the trimmed phone, password
 * and code to BindLoginView.phoneBind without checking them here.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 内部类：注册点击事件内部类。
 */
class PhoneBindClickListener implements View.OnClickListener {//注册的点击事件
    final BindLoginView owner;

    PhoneBindClickListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDoubleClick()) {
            String phone = owner.bindPhoneInput.getText().toString().trim();
            String pwd = owner.phonePasswordInput.getText().toString()
                    .trim();
            String yzm = owner.bindCodeInput.getText().toString().trim();
            //手机注册
            owner.phoneBind(phone, pwd, yzm);
        }
    }
}
