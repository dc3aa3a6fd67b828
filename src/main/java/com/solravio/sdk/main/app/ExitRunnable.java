/*
 * Body of the exit thread: it asks the SDK to exit, passing a callback that reaches the activity
 * through this runnable.
 */
package com.solravio.sdk.main.app;

class ExitRunnable implements Runnable {
    final ExitClickListener clickListener;
    
    ExitRunnable(ExitClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void run() {
        this.clickListener.activity.sdk.userExit(this.clickListener.activity, new ExitCallbackWithResult(this));
    }
}
