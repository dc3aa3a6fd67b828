/*
 * Switches the bind view to normal registration. It logs "reg_show_name", shows the normal tab
 * text in black and the phone tab in dark gray. It also hides the phone layout and underline and
 * shows the normal ones.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.framework.utils.CommonUtil;

/**
 * 内部类：切换为普通注册。
 */
class RegisterModeClickListener implements View.OnClickListener {
    final BindLoginView owner;

    RegisterModeClickListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDoubleClick()) {//普通注册的监听
            owner.loginApi.submitLog("reg_show_name");//提交log数据
            System.out.println("普通注册。。。");
            owner.normalTab.setTextColor(owner.getActivity().getResources().getColor(
                    CommonUtil.getResourcesID("solravio_login_text_black", "color", owner.getActivity())));//字体颜色（黑色）
            owner.phoneTab.setTextColor(owner.getActivity().getResources().getColor(
                    CommonUtil.getResourcesID("solravio_login_text_gray_dark", "color", owner.getActivity())));//字体颜色
            owner.phoneButtonLayout.setVisibility(View.GONE);
            owner.phoneTabLine.setVisibility(View.GONE);
            owner.normalButtonLayout.setVisibility(View.VISIBLE);
            owner.normalTabLine.setVisibility(View.VISIBLE);
            // The captcha is refreshed only when the normal account input exists and is empty, so
            // a name already typed is left alone.
            if (owner.normalAccountInput != null && TextUtils.isEmpty(owner.normalAccountInput.getText())) {
                owner.refreshCaptcha();
            }
        }
    }
}
