package com.solravio.sdk.msdk.controller;

import android.os.Handler;
import android.os.Message;

/**
 * InitHandler — reports init success and passes the boolean
 * carried in msg.obj on to the manager.
 */
class InitHandler extends Handler {

    final MsdkManager outer;

    InitHandler(MsdkManager manager) {
        this.outer = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The action is reported before the config-ready step runs.
        outer.sdkHttp.reportAction("init_success");
        // msg.obj must be a Boolean. A null fails on unboxing and another type fails the cast.
        boolean showSplash = (Boolean) msg.obj;
        MsdkManager.callOnConfigReady(outer, showSplash);
    }
}
