/*
 * Wraps the game's MayaMsdkCallback for MsdkManager and passes every event through to it, adding
 * work around some of them. Failures of init, login, pay and switch are reported through
 * reportEvent unless the message is the matching cancel constant. Init results hide the splash
 * first. A login or switch success sets MsdkManager.initialized, and onExitGameSuccess reads that
 * flag to decide whether to send a logout run log before telling the game.
 */
package com.solravio.sdk.msdk.controller;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.solravio.sdk.m.MayaMsdkCallback;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.model.constant.MsdkConstant;
import com.solravio.sdk.m.views.UpdateDialog;

/**
 * 转发回调实现
 * <p>
 */
class ReportingMayaCallback implements MayaMsdkCallback {
    final MsdkManager outer;
    private final MayaMsdkCallback callback;

    ReportingMayaCallback(MsdkManager outer, MayaMsdkCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    public void onExitGameFail() {
        callback.onExitGameFail();
    }

    public void onExitGameSuccess() {
        MConfigManager.setUserToken(outer.context, "");
        try {
            int id = UpdateDialog.notificationId;
            MsdkManager.callLog(outer, "清除下载框");
            // The notification is cancelled only when the download for UpdateDialog.notificationId
            // was recorded as started; any exception here is printed, and exit goes on.
            if (MConfigManager.getUpdateStartState(outer.context, id + "")) {
                MsdkManager.callLog(outer, "开始下载，同时没有下载完成，需要取消通知栏");
                NotificationManager manager = (NotificationManager) outer.context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initialized stays false until a login or switch success; in that case exit waits for the
        // logout report, and ExitReportCallback finishes it on either outcome.
        if (!outer.initialized) {
            System.out.println("提交退出信息");
            outer.sdkHttp.reportRunLog("logout", new ExitReportCallback(this, callback));
        } else {
            callback.onExitGameSuccess();
        }
    }

    public void onInitFail(String msg) {
        // The splash is hidden before the game hears the result, on both init outcomes.
        outer.hideInitSplash();
        outer.reportEvent(MsdkConstant.ERROR_ACTION_INIT, msg);
        callback.onInitFail(msg);
    }

    public void onInitSuccess() {
        outer.hideInitSplash();
        callback.onInitSuccess();
    }

    public void onLoginFail(String msg) {
        // A cancel is still passed to the game but is not reported as an error.
        if (!MsdkConstant.CALLBACK_LOGIN_CANCEL.equals(msg)) {
            outer.reportEvent(MsdkConstant.ERROR_ACTION_LOGIN, msg);
        }
        callback.onLoginFail(msg);
    }

    public void onLoginSuccess(Bundle bundle) {
        outer.initialized = true;
        callback.onLoginSuccess(bundle);
    }

    public void onLogoutFail(String msg) {
        callback.onLogoutFail(msg);
    }

    public void onLogoutSuccess() {
        callback.onLogoutSuccess();
    }

    public void onPayFail(String msg) {
        if (!MsdkConstant.CALLBACK_PAY_CANCEL.equals(msg)) {
            outer.reportEvent(MsdkConstant.ERROR_ACTION_PAY, msg);
        }
        callback.onPayFail(msg);
    }

    public void onPaySuccess(Bundle bundle) {
        callback.onPaySuccess(bundle);
    }

    public void onUserSwitchFail(String msg) {
        if (!MsdkConstant.CALLBACK_SWITCH_CANCEL.equals(msg)) {
            outer.reportEvent(MsdkConstant.ERROR_ACTION_SWITCH, msg);
        }
        callback.onUserSwitchFail(msg);
    }

    public void onUserSwitchSuccess(Bundle bundle) {
        outer.initialized = true;
        callback.onUserSwitchSuccess(bundle);
    }
}
