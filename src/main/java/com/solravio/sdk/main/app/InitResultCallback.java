/*
 * Reports the SDK initialisation started in the activity's onCreate: failure shows a short toast
 * with the cause, and success shows a short confirmation.
 */
package com.solravio.sdk.main.app;

import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.ResultCallback;

class InitResultCallback implements ResultCallback {
    final MayaDemoActivity activity;

    InitResultCallback(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String cause) {
        Toast.makeText(this.activity, "初始化失败:" + cause, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this.activity, "初始化成功", Toast.LENGTH_SHORT).show();
    }
}
