package com.solravio.sdk.s.app.login.account;

import android.view.View;

class ClearVnameListener implements View.OnClickListener {
    final RegisterPage panel;

    ClearVnameListener(RegisterPage panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.normalAccountInput.setText("");
    }
}
