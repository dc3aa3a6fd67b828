/*
 * Shows phoneClearView while the watched field has focus and hides it when focus leaves.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 通用输入框焦点变更。
 */
class FieldFocusListener implements View.OnFocusChangeListener {
    final BindLoginView owner;

    FieldFocusListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.phoneClearView.setVisibility(View.VISIBLE);
        } else {
            owner.phoneClearView.setVisibility(View.GONE);
        }
    }
}
