/*
 * Switches the normal-login password field between masked and plain text. normalPasswordVisible
 * holds the current state and is flipped after each change. Example: it starts false, so the first
 * click shows plain text with the open eye and sets the flag to true.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * “查看普通登陆密码”监听事件。
 */
class PasswordVisibilityClickListener implements View.OnClickListener {
    final BindLoginView owner;

    PasswordVisibilityClickListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.normalPasswordVisible) {//如果当前显示密码，切换密码框的文本变换方法为掩码，密码框输入内容转为密码
            owner.normalPasswordInput
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            owner.normalEyeView
                    .setImageResource(owner.getResourceId(
                            "solravio_login_eye_close", "drawable"));//设置关闭的眼睛图片
        } else {
            owner.normalPasswordInput
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());//切换为显示密码，密码框输入内容正常显示
            owner.normalEyeView
                    .setImageResource(owner.getResourceId(
                            "solravio_login_eye_open", "drawable"));
        }
        // Flipped after the views are updated, so the next click reverses this one.
        owner.normalPasswordVisible = !owner.normalPasswordVisible;//切换
    }
}
