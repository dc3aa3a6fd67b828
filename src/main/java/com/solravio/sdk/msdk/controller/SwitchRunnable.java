/*
 * Deferred account-switch step that calls userSwitch on the MsdkManager's platform with the
 * captured context; platform must be set before run.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;

/**
 * 切换延迟执行
 * <p>
 */
class SwitchRunnable implements Runnable {
    final MsdkManager outer;
    private final Context context;

    SwitchRunnable(MsdkManager outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    public void run() {
        outer.platform.userSwitch(context);
    }
}
