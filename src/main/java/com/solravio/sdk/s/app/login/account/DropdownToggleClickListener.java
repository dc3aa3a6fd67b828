/*
 * Toggles the account dropdown under inputLayout. The popup is built on the first click and reused
 * after that, so its rows reflect the stored accounts as of that first click.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 内部类：用户登陆 --> 账号框后的下拉框点击监听。
 */
class DropdownToggleClickListener implements View.OnClickListener {
    final AccountChooserView owner;

    DropdownToggleClickListener(AccountChooserView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDoubleClick()) {
            if (owner.accountPopup != null) {//账号下拉框
                if (!owner.accountPopup.isShowing()) {
                    owner.accountPopup.showAsDropDown(owner.inputLayout);//显示账号下拉框
                } else {
                    owner.accountPopup.dismiss();
                }
            } else {
                owner.showAccountPopup();//创建下拉框
                // A newly built popup is not showing yet, so this branch shows it.
                if (!owner.accountPopup.isShowing()) {
                    owner.accountPopup.showAsDropDown(owner.inputLayout);
                } else {
                    owner.accountPopup.dismiss();
                }
            }
        }
    }
}
