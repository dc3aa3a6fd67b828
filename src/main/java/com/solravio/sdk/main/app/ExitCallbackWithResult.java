/*
 * Result of the exit request from the exit button, which reaches the activity through the runnable
 * and its click listener. Cancel and fail show a toast with the message, and success finishes the
 * activity.
 */
package com.solravio.sdk.main.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class ExitCallbackWithResult implements SdkResultCallback {
    final ExitRunnable runnable;

    ExitCallbackWithResult(ExitRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(this.runnable.clickListener.activity, "cancel:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this.runnable.clickListener.activity, "fail:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Bundle msg) {
        this.runnable.clickListener.activity.finish();
    }
}
