/*
 * Handles the enter-game click. It reads the trimmed name from the input and the trimmed stored
 * password. If the name matches any saved visitor name, the login is marked as a visitor. It then
 * disables the enter button and sends the login request.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.framework.utils.CommonUtil;

import java.util.List;

/**
 * 内部类：账号选择 --> 进入游戏监听的内部类。
 */
class ChooserLoginClickListener implements View.OnClickListener {
    final AccountChooserView owner;

    ChooserLoginClickListener(AccountChooserView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDoubleClick()) {
            String name = owner.accountInput.getText().toString().trim();
            final String pwd = owner.password.trim();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                // Disabled so the user cannot send repeat requests. LoginRequestCallback turns it
                // back on when the request fails.
                owner.enterButton.setEnabled(false);//登陆框登陆按钮不可点击
                boolean visitor = false;
                List<UserInfo> userInfos = new UserInfoStore(
                        owner.getActivity()).loadVisitors(owner.getActivity());
                if (userInfos != null) {
                    // Names must match exactly, including case. Example: name "guest1" with
                    // visitors ["guest0","guest1"] gives visitor = true.
                    for (int i = 0; i < userInfos.size(); i++) {
                        if (userInfos.get(i).getVname().equals(name)) {
                            visitor = true;
                        }
                    }
                }
                final boolean isVisitor = visitor;
                // The password and visitor flag are carried down the callback chain to
                // handleLogin.
                owner.loginApi.login(name, pwd,//发送登陆请求
                        new LoginRequestCallback(this, pwd, isVisitor), true, "");
            } else {
                // A missing name or password shows a tip and sends no request.
                owner.showToast(CommonUtil.getStringByName("solravio_tips_login_no_name_or_pwd", owner.getActivity()));
            }
        }

    }
}
