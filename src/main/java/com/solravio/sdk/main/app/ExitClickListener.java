/*
 * Exit button: the exit request runs on a newly started background thread rather than on the UI
 * thread.
 */
package com.solravio.sdk.main.app;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MayaDemoActivity activity;
    
    ExitClickListener(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(new ExitRunnable(this)).start();
    }
}
