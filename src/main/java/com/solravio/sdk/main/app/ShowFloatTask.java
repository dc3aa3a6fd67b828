/*
 * Runnable that SdkManager.showFloat posts to the main looper, so the core SDK shows its floating
 * button on the UI thread.
 */
package com.solravio.sdk.main.app;

import android.content.Context;

/**
 * Shows the floating button when run.
 */
class ShowFloatTask implements Runnable {
    final SdkManager owner;
    private final Context context;

    ShowFloatTask(SdkManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.coreSdk.showFloat(context);
    }
}
