/*
 * Relays download events to the update dialog's handler as messages 3, 1, 2 and 0 (start,
 * progress, fail, done) and logs each one. The view work then runs in UpdateHandler rather than
 * here.
 */
package com.solravio.sdk.m.views;

import com.solravio.open.main.OpenDownloadUtils.OpenDownLoadCallBack;
import com.solravio.sdk.msdk.controller.ApkUpdateUtil;

import java.io.File;

class DownloadCallback implements OpenDownLoadCallBack {
    final UpdateDialog dialog;
    private final String url;
    private final String fileName;

    DownloadCallback(UpdateDialog updateDialog, String url, String fileName) {
        this.dialog = updateDialog;
        this.url = url;
        this.fileName = fileName;
    }

    public void onStart() {
        this.dialog.logInfo("下载开始:" + this.url);
        this.dialog.handler.obtainMessage(3).sendToTarget();
    }

    public void onFail(String cause) {
        this.dialog.logInfo("下载失败：" + cause);
        this.dialog.handler.obtainMessage(2, cause).sendToTarget();
        // Failure clears the downloading flag and restores the start label, so the next toggle tap
        // starts a new download instead of pausing.
        this.dialog.downloading = false;
        this.dialog.startButton.setText(this.dialog.getStringRes("solravio_update_start"));
    }

    public void onSuccess(File apk) {
        this.dialog.logInfo("下载成功:" + apk.getAbsolutePath());
        // The finished file's byte size is stored under fileName before the done message is sent.
        ApkUpdateUtil.saveUpdateSize(this.dialog.context, this.fileName, apk.length());
        this.dialog.handler.obtainMessage(0, apk).sendToTarget();
    }

    public void onLoading(long count, long current, long speed, float percent) {
        this.dialog.logInfo("下载中:" + count + "/" + current + "  百分比：" + percent + "速度：" + speed);
        // Progress is sent only when count <= current. The four values are joined with
        // underscores: for example, 2048, 4096, 512 and 50.0 give 2048_4096_512_50.0.
        if (count <= current) {
            this.dialog.handler.obtainMessage(1, count + "_" + current + "_" + speed + "_" + percent).sendToTarget();
        }
    }
}
