/*
 * Runs on the main thread and starts the SDK login, with a callback that reaches the activity
 * through this runnable.
 */
package com.solravio.sdk.main.app;

class LoginRunnable implements Runnable {
    final LoginClickListener clickListener;

    LoginRunnable(LoginClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void run() {
        this.clickListener.activity.sdk.userLogin(this.clickListener.activity, new LoginToastCallback(this));
    }
}
