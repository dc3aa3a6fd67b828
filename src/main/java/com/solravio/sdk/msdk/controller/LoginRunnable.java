/*
 * Deferred login step that calls userLogin on the MsdkManager's platform with the context captured
 * at construction; platform must be set before run.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;

/**
 * 登录延迟执行
 * <p>
 */
class LoginRunnable implements Runnable {
    final MsdkManager outer;
    private final Context context;

    LoginRunnable(MsdkManager outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    public void run() {
        outer.platform.userLogin(context);
    }
}
