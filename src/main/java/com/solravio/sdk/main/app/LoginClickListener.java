/*
 * Login button: the login request is posted to the main looper's queue, so it runs after the
 * current click handling finishes.
 */
package com.solravio.sdk.main.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final MayaDemoActivity activity;

    LoginClickListener(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Handler(Looper.getMainLooper()).post(new LoginRunnable(this));
    }
}
