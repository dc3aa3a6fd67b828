package com.evletix.mzsdk;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final MZDemoActivity activity;

    LoginClickListener(MZDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.user.login();
    }
}
