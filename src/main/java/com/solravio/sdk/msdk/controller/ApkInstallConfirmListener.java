/*
 * Handles the two buttons of the install prompt built by ApkUpdateUtil.showInstallConfirm. Confirm
 * clears the update notification and hands the APK to the system installer. Cancel closes the
 * prompt, or, for a mandatory update, leaves it open and shows a toast saying the update is
 * required.
 */
package com.solravio.sdk.msdk.controller;

import android.app.NotificationManager;
import android.content.Context;

import com.solravio.sdk.framework.view.dialog.ConfirmDialog;
import com.solravio.sdk.m.views.UpdateDialog;

import java.io.File;

/**
 * ApkInstallConfirmListener — handles ConfirmDialog cancel/confirm.
 */
class ApkInstallConfirmListener implements ConfirmDialog.ConfirmListener {

    private final Context context;
    private final File file;
    private final boolean mandatory;
    private final ConfirmDialog dialog;

    ApkInstallConfirmListener(Context context, File file, boolean mandatory, ConfirmDialog dialog) {
        this.context = context;
        this.file = file;
        this.mandatory = mandatory;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        // A mandatory update never dismisses here, so the prompt stays until the player confirms;
        // showInstallConfirm also makes that dialog non-cancelable.
        if (mandatory) {
            ApkUpdateUtil.showToast(context, "为了更好的游戏体验，当前版本需要更新后才能继续游戏.");
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onConfirm() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(UpdateDialog.notificationId);
        ApkUpdateUtil.installApk(context, file);
    }
}
