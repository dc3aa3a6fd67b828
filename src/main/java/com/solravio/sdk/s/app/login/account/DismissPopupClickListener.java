/*
 * Closes BindLoginView's dialog when it exists and is showing; otherwise the click does nothing.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 关闭弹框。
 */
class DismissPopupClickListener implements View.OnClickListener {
    final BindLoginView owner;

    DismissPopupClickListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }
}
