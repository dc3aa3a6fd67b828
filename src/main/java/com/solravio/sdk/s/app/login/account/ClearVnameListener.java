/*
 * Empties the plain-registration account field when its clear icon is tapped; that icon is shown
 * only while the field has focus.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class ClearVnameListener implements OnClickListener {
    final RegisterPage panel;

    ClearVnameListener(RegisterPage panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        this.panel.normalAccountInput.setText("");
    }
}
