/*
 * Shows normalClearView while the watched field has focus and sets it to GONE when focus leaves.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

/**
 * 按钮焦点变更。
 */
class ClearButtonFocusListener implements View.OnFocusChangeListener {
    final BindLoginView owner;

    ClearButtonFocusListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.normalClearView.setVisibility(View.VISIBLE);
        } else {
            owner.normalClearView.setVisibility(View.GONE);
        }
    }
}
