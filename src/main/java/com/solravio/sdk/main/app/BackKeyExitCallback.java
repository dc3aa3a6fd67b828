/*
 * Result of the exit request made from the back key: cancel and fail show a short toast with the
 * message and leave the activity open, while success finishes it.
 */
package com.solravio.sdk.main.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class BackKeyExitCallback implements SdkResultCallback {
    final MayaDemoActivity activity;

    BackKeyExitCallback(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(this.activity, "Cancel:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this.activity, "Fail:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Bundle msg) {
        this.activity.finish();
    }
}
