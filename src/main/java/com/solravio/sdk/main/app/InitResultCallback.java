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
        Toast.makeText(this.activity, "初始化失败:" + cause, 0).show();
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this.activity, "初始化成功", 0).show();
    }
}
