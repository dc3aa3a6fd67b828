/*
 * A tap on a dropdown row closes the popup, puts that account's name in the input field and stores
 * its password for the enter button.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * 内部类：账号选择 --> 选择账号 -- “账号下拉框的账号点击监听”。
 */
class ChooserItemClickListener implements AdapterView.OnItemClickListener {
    final AccountChooserView owner;

    ChooserItemClickListener(AccountChooserView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        //点击后，下拉框这个弹窗消失
        if (owner.accountPopup != null) {
            owner.accountPopup.dismiss();
        }
        //登陆框的输入框修改展示的账号，密码
        owner.accountInput.setText(owner.accountList.get(position).getVname());
        owner.password = owner.accountList.get(position).getPassword();
    }
}
