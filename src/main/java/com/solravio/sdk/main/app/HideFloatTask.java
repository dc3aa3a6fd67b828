/*
 * Runnable that SdkManager.hideFloat posts to the main looper, so the core SDK hides its floating
 * button on the UI thread.
 */
package com.solravio.sdk.main.app;

import android.content.Context;

/**
 * Hides the floating button when run.
 */
class HideFloatTask implements Runnable {
    final SdkManager owner;
    private final Context context;

    HideFloatTask(SdkManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.coreSdk.hideFloat(context);
    }
}
