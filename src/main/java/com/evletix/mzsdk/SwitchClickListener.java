package com.evletix.mzsdk;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
    final MZDemoActivity activity;

    SwitchClickListener(MZDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.user.switchLogin();
    }
}
