/*
 * Completes exit after ReportingMayaCallback sends the logout run-log report. The HTTP result is
 * ignored: onFail and onSuccess both call onExitGameSuccess, so a failed report still lets the
 * game exit.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.m.MayaMsdkCallback;

/**
 * 退出上报回调
 * <p>
 */
class ExitReportCallback implements HttpCallBack {
    final ReportingMayaCallback outer;
    private final MayaMsdkCallback callback;

    ExitReportCallback(ReportingMayaCallback outer, MayaMsdkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    public void onFail(int code, String msg) {
        callback.onExitGameSuccess();
    }

    public void onSuccess(String msg) {
        callback.onExitGameSuccess();
    }
}
