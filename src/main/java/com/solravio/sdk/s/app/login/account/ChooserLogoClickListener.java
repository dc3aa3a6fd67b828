/*
 * Empty click handler. Because of it the logo takes the tap itself, so the surrounding layout's
 * listener does not fire.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 内部类：账号选择点击事件置空的内部类。
 */
class ChooserLogoClickListener implements View.OnClickListener {
    final AccountChooserView owner;

    ChooserLogoClickListener(AccountChooserView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
