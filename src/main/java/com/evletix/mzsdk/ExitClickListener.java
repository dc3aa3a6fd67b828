package com.evletix.mzsdk;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MZDemoActivity activity;

    ExitClickListener(MZDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.user.exit();
    }
}
