/*
 * Presents a game update prompt and drives the APK download, mirroring progress in an ongoing
 * status bar notification. checkNetworkAndDownload chooses by network type between a toast, an
 * immediate startDownload, or a confirmation dialog. startDownload hands the file to the
 * OpenDownloadUtils singleton with a DownloadCallback tied to this dialog. showNotification must
 * run before pauseDownload can update the notification, because it creates notificationManager,
 * notification and remoteViews and stores the id.
 */
package com.solravio.sdk.m.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.solravio.open.main.OpenDownloadUtils;
import com.solravio.sdk.msdk.controller.ApkUpdateUtil;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.utils.MCommonUtil;
import com.solravio.sdk.m.utils.MViewUtil;
import com.solravio.sdk.m.views.common.LoadingLineWithText;

/**
 * 游戏更新提示框，支持通知栏进度框
 */
public class UpdateDialog extends Dialog {

    Context context;
    /**
     * When true, the back button cannot close the dialog.
     */
    boolean forceUpdate;
    private String noticeText;
    String updateUrl;
    String networkType = "";
    // 通知栏进度框
    NotificationManager notificationManager;
    Notification notification;
    /**
     * Static, so the id chosen in showNotification is reused by pauseDownload; it stays 1000 until
     * then.
     */
    public static int notificationId = 1000;
    RemoteViews remoteViews;
    // 下载任务
    boolean downloading = false;
    /**
     * Drawn against a maximum of 100 when the download is paused.
     */
    int progress;
    // 进度
    LoadingLineWithText progressBar;

    TextView sizeView;
    TextView speedView;

    Handler handler = new UpdateHandler(this);

    private TextView noticeView;
    private View loadingView;
    Button startButton;
    private Button hideButton;

    public UpdateDialog(Context context, boolean forceUpdate, String noticeText, String updateUrl) {
        super(context);
        this.context = context;
        this.forceUpdate = forceUpdate;
        this.updateUrl = updateUrl;
        this.noticeText = noticeText;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the home screen start from a context that may not be an
     * Activity.
     */
    final void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
    }

    final String getStringRes(String value) {
        if (context != null) {
            return MCommonUtil.getStringByName(value, context);
        } else {
            return "";
        }
    }

    final void logInfo(String tips) {
        Log.i("sdk_UpdateDialog->", tips);
    }

    /**
     * Picks the largest unit the size reaches and divides with integer truncation, so 1536 gives
     * 1KB and 1572864 gives 1MB. Sizes below 1024 keep the B suffix, and 0 gives 0B.
     */
    public String formatSize(long total) {
        long s;
        long max = 1 * 1024 * 1024 * 1024;
        if (total >= max) {    //GB
            s = total / max;
            return s + "GB";
        }

        max = 1 * 1024 * 1024;
        if (total >= max) {    //MB
            s = total / max;
            return s + "MB";
        }

        max = 1 * 1024;
        if (total >= max) {    //KB
            s = total / max;
            return s + "KB";
        }
        return total + "B";
    }

    /**
     * 通知栏进度方式启动更新下载框
     */
    void showNotification() {
        // 获取NotificationManager实例
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        // 设置显示在手机状态栏的图标
        notification.icon = android.R.drawable.stat_sys_download;
        // Ongoing, so the user cannot swipe the notification away during the download.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // 设置下拉列表里的标题
        notification.tickerText = "游戏更新";
        // 设置显示在手机状态栏的时间
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        int layoutId = MCommonUtil.getResourcesID("solravio_update_notification", "layout",
                context);
        int iconId = MCommonUtil.getResourcesID("update_icon", "id", context);
        int nameId = MCommonUtil.getResourcesID("update_name", "id", context);

        remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setImageViewBitmap(iconId, ((BitmapDrawable) MCommonUtil
                .getAppIcon(context)).getBitmap()); // 设置显示的Logo
        remoteViews.setTextViewText(nameId, MCommonUtil.getAppName(context)); // 设置显示的标题
        notification.contentView = remoteViews;

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        // Tapping the notification opens the app's launch activity; FLAG_UPDATE_CURRENT replaces
        // the extras of a matching pending intent, and FLAG_IMMUTABLE keeps its intent from being
        // changed.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notification.contentIntent = pendingIntent;

        // 根据游戏ID生成通知栏进度框id
        String taskId = String.valueOf(MConfigManager.getGameId(context))
                + MConfigManager.getGamePid(context)
                + MConfigManager.getGameMid(context);
        logInfo("通知栏任务ID：" + taskId);
        // Builds the id by joining game id, pid and mid, removing letters and then zeros, and
        // cutting the rest to 8 digits so it fits in an int. For example "1234"+"a05"+"7" becomes
        // "1234a057", then "123457". If nothing is left, parseInt throws.
        taskId = taskId.replaceAll("[a-zA-Z]", "");
        taskId = taskId.replaceAll("0", "");
        if (taskId.length() > 8) {
            taskId = taskId.substring(0, 8);
        }
        int notificationId = Integer.parseInt(taskId);
        logInfo("启动通知栏进度框:" + notificationId);
        UpdateDialog.notificationId = notificationId;

        // Posting again with the same id replaces the existing notification, as pauseDownload
        // does.
        notificationManager.notify(notificationId, notification);
    }

    public void checkNetworkAndDownload (String url) {
        networkType = MCommonUtil.getNetWorkTypeName(context);
        // NO_NETWORK and UNKNOWN only show a toast; WIFI starts at once; every other type asks for
        // confirmation first.
        if ("NO_NETWORK".equals(networkType)
                || "UNKNOWN".equals(networkType)) {
            MViewUtil.showToast(context, "当前无网络");
        } else if ("WIFI".equals(networkType)) {
            this.startDownload(url);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle("下载提示");
            dialog.setMessage("您当前出于移动网络，继续下载游戏吗?");
            dialog.setPositiveButton("继续", new RetryClickListener(this, url));
            dialog.setNegativeButton("取消", new DismissClickListener(this));
            dialog.create().show();
        }
    }

    public void startDownload(final String url) {
        // Marks the dialog as downloading and relabels the start button with the stop string
        // before the download begins.
        loadingView.setVisibility(View.VISIBLE);
        downloading = true;
        startButton.setText(this.getStringRes("solravio_update_stop"));
        logInfo("准备下载：" + url);
        String dir = ApkUpdateUtil.getDownloadDir(context);
        // An empty download directory ends with a failure toast and no download.
        if (!TextUtils.isEmpty(dir)) {
            final String filename = ApkUpdateUtil.getApkFileName(url);
            logInfo("存储位置：" + dir + filename);

            OpenDownloadUtils downloadUtils = OpenDownloadUtils.getInstance();
            // The file name comes from the URL, and the DownloadCallback receives both it and the
            // URL.
            downloadUtils.download(filename, url, new DownloadCallback(this, url, filename));
        } else {
            ApkUpdateUtil.showToast(context, this.getStringRes("solravio_update_fail"));
        }
    }

    public void pauseDownload(String url) {
        logInfo("暂停下载");
        // Only showNotification sets notificationManager, so without it only the download is
        // paused.
        if (notificationManager != null) {
            int tipsId = MCommonUtil.getResourcesID("update_text", "id", context);
            int progressId = MCommonUtil.getResourcesID("update_progress", "id", context);
            remoteViews.setTextViewText(tipsId, "已暂停");
            // Keeps the bar at the last progress out of 100, in determinate mode.
            remoteViews.setProgressBar(progressId, 100, progress, false);
            notification.contentView = remoteViews;
            notificationManager.notify(UpdateDialog.notificationId, notification);
        }
        OpenDownloadUtils downloadUtils = OpenDownloadUtils.getInstance();
        downloadUtils.pause(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        this.getContext().setTheme(MCommonUtil.getResourcesID("solravio_dialog_theme_main",
                "style", context));
        this.setContentView(MCommonUtil.getResourcesID("solravio_update_dialog_content", "layout",
                context));
        noticeView = (TextView) findViewById(MCommonUtil.getResourcesID("update_notice", "id",
                context));
        sizeView = (TextView) findViewById(MCommonUtil.getResourcesID("update_size", "id",
                context));
        speedView = (TextView) findViewById(MCommonUtil.getResourcesID("update_speed", "id",
                context));
        startButton = (Button) findViewById(MCommonUtil.getResourcesID("update_start", "id",
                context));
        hideButton = (Button) findViewById(MCommonUtil.getResourcesID("update_hide", "id",
                context));
        progressBar = (LoadingLineWithText) findViewById(MCommonUtil.getResourcesID(
                "update_progress", "id", context));
        loadingView = findViewById(MCommonUtil.getResourcesID("update_loadingview", "id", context));

        // A null or empty notice keeps the text from the layout.
        if (!TextUtils.isEmpty(noticeText)) {
            noticeView.setText(noticeText);
        }
        startButton.setOnClickListener(new ToggleClickListener(this));
        hideButton.setOnClickListener(new ActionClickListener(this));

        // Outside taps never close the dialog; back closes it only when the update is not forced.
        this.setCanceledOnTouchOutside(false);
        if (forceUpdate) {
            setCancelable(false);
        }
    }

}
