/*
 * Logo click handler on the home panel whose onClick has an empty body, so tapping the logo has no
 * effect.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
    final LoginHomePanel owner;

    EmptyClickListener(LoginHomePanel parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View v) {
        // Disabled logo click
    }
}
