/*
 * Applies download events on this handler's looper thread. A finished file is checked, announced
 * and handed to the install prompt. Progress strings update the dialog's labels and bar, and also
 * its notification when one exists. A failure shows a toast and cancels the notification, and a
 * start shows the notification and records the started state. DownloadCallback sends these
 * messages, and the underscore layout it builds is the one parsed here.
 */
package com.solravio.sdk.m.views;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solravio.sdk.msdk.controller.ApkUpdateUtil;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.utils.MCommonUtil;

import java.io.File;

class UpdateHandler extends Handler {
    final UpdateDialog dialog;
    
    UpdateHandler(UpdateDialog updateDialog) {
        // The no-argument Handler constructor binds to the looper of the constructing thread; the
        // view updates below assume that thread is the UI thread.
        super();
        this.dialog = updateDialog;
    }

    // what: 0 = download finished, 1 = progress, 2 = download failed, 3 = download started
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String msgString;
        switch (msg.what) {
            case 0:
                File apkFile = (File) msg.obj;
                // A null or empty file counts as failure: a toast is shown and the dialog stays
                // open.
                if (apkFile == null || apkFile.length() <= 0) {
                    ApkUpdateUtil.showToast(this.dialog.context, this.dialog.getStringRes("solravio_update_fail"));
                    return;
                }
                ApkUpdateUtil.showToast(this.dialog.context, this.dialog.getStringRes("solravio_update_complete") + apkFile.getAbsoluteFile().toString());
                // The forced flag is passed to the install prompt before the dialog is dismissed.
                ApkUpdateUtil.showInstallConfirm(this.dialog.forceUpdate, this.dialog.context, apkFile);
                this.dialog.dismiss();
                return;
            case 1:
                msgString = (String) msg.obj;
                if (!TextUtils.isEmpty(msgString)) {
                    // format: downloaded_total_speed_percent
                    String[] arr = msgString.split("_");
                    // A string without exactly four parts is dropped silently; a non-numeric part
                    // throws from parseLong or parseFloat.
                    if (arr != null && arr.length == 4) {
                        String current = dialog.formatSize(Long.parseLong(arr[0]));
                        String total = dialog.formatSize(Long.parseLong(arr[1]));
                        String speed = dialog.formatSize(Long.parseLong(arr[2])) + "/s";
                        // The float percent is cut to an int, so 99.7 shows as 99, and the
                        // finished label needs a full 100.
                        dialog.progress = (int) Float.parseFloat(arr[3]);
                        dialog.sizeView.setText(current + "/" + total);
                        dialog.speedView.setText(speed);
                        dialog.progressBar.setValue(dialog.progress);
                        if (dialog.notificationManager != null) {
                            int textViewID = MCommonUtil.getResourcesID("update_text", "id", dialog.context);
                            int progressBarID = MCommonUtil.getResourcesID("update_progress", "id", dialog.context);
                            String ntfMsg;
                            // One RemoteViews and one notification id are reused, so each update
                            // replaces the previous notification instead of adding another.
                            if (dialog.progress == 100) {
                                ntfMsg = "已完成";
                            } else if ("0B/s".endsWith(speed)) {
                                ntfMsg = "已暂停";
                            } else {
                                ntfMsg = dialog.networkType + "   " + current + "/" + total + "   " + speed;
                            }
                            dialog.remoteViews.setTextViewText(textViewID, ntfMsg);
                            dialog.remoteViews.setProgressBar(progressBarID, 100, dialog.progress, false);
                            dialog.notification.contentView = dialog.remoteViews;
                            dialog.notificationManager.notify(UpdateDialog.notificationId, dialog.notification);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                msgString = (String) msg.obj;
                ApkUpdateUtil.showToast(this.dialog.context, dialog.getStringRes("solravio_update_fail") + ":" + msgString);
                if (this.dialog.notificationManager != null) {
                    this.dialog.notificationManager.cancel(UpdateDialog.notificationId);
                    return;
                }
                return;
            case 3:
                dialog.showNotification();
                // The start is recorded under the notification id as a string key. No break
                // follows, but the default case only returns.
                MConfigManager.setUpdateStartState(this.dialog.context, UpdateDialog.notificationId + "", true);
            default:
                return;
        }
    }
}
