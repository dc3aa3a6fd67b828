/*
 * Switch button: it calls the SDK's userSwitch directly on the click thread, with a callback that
 * reaches the activity through this listener.
 */
package com.solravio.sdk.main.app;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
    final MayaDemoActivity activity;

    SwitchClickListener(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.sdk.userSwitch(this.activity, new SwitchAccountResultCallback(this));
    }
}
