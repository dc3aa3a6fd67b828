package com.evletix.mzsdk;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final MZDemoActivity activity;

    LogoutClickListener(MZDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.user.logout();
    }
}
