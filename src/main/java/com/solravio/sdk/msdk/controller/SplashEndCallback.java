/*
 * When the splash dialog ends, this calls MsdkManager.initPlatform, so platform setup runs only
 * after the splash finishes.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.m.views.SplashDialog.SplashCallback;

/**
 * 闪屏结束回调
 * <p>
 */
class SplashEndCallback implements SplashCallback {
    final MsdkManager outer;

    SplashEndCallback(MsdkManager outer) {
        this.outer = outer;
    }

    public void onEnd() {
        outer.initPlatform();
    }
}
