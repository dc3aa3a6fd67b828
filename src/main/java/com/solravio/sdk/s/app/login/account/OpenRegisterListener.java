/*
 * Home panel button handler that swaps the container to the register panel through the home
 * panel's parent reference.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class OpenRegisterListener implements OnClickListener {
    final LoginHomePanel owner;

    OpenRegisterListener(LoginHomePanel parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View v) {
        owner.parent.showRegister();
    }
}
