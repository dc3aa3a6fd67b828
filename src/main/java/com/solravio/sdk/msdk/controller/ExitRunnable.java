/*
 * Deferred exit step for MsdkManager: when a platform is set, exit goes to platform.doExitGame;
 * otherwise it calls MViewUtil.showAndoridExit with an ExitResultCallback, which reports the
 * outcome to the game.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;

import com.solravio.sdk.m.utils.MViewUtil;

/**
 * 退出延迟执行
 * <p>
 */
class ExitRunnable implements Runnable {
    final MsdkManager outer;
    private final Context context;

    ExitRunnable(MsdkManager outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    public void run() {
        if (outer.platform != null) {
            outer.platform.doExitGame(context);
        } else {
            MViewUtil.showAndoridExit(context, new ExitResultCallback(this));
        }
    }
}
