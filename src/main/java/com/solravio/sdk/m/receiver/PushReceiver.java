/*
 * Turns system broadcasts into push notifications. For boot, unlock, connectivity,
 * launcher-category and package-removed actions, onReceive stores the context and small icon id
 * and calls requestPush, which checks the interval in shouldPush and sends the request through
 * RequestSender. The reply travels through PushRequestCallback, handleHttpResult,
 * PushStatusCallback and parsePushData, which builds a Bundle per item for showPushFromBundle.
 * Icon and picture downloads report back through PushIconHandler and PushPictureHandler into
 * dispatchByType and the two notification builders, which read the context and smallIconRes fields
 * stored by the latest onReceive.
 */
package com.solravio.sdk.m.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.core.http.RequestSender;
import com.solravio.sdk.m.interfaces.MsdkCallback;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.utils.MCommonUtil;
import com.solravio.sdk.m.utils.MLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受启动广播和网络链接变化广播，用于在程序静默启动和网络连接的时候发送拉起请求
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * Set on every onReceive and read later by showPushFromBundle and the notification builders,
     * including from handler callbacks, so those methods must not run before onReceive.
     */
    private Context context;
    /**
     * Drawable id of the notification small icon, looked up by name in onReceive.
     */
    int smallIconRes;

    private final static String TAG = "PushReceiver";

    /**
     * Shows a notification whose expanded view is the downloaded picture, with icon as the large
     * icon. The tap target is chosen in this order: the launch intent of packname if it is
     * non-empty and installed, otherwise an ACTION_VIEW on url if it is non-empty, otherwise no
     * content intent. Posting with push_id replaces any shown notification that has the same id.
     */
    private void showBigPictureNotification(int push_id, String title,
                                            String desc, Bitmap bitmap, Bitmap icon, String url,
                                            String packname) {
        NotificationManager manger = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.BigPictureStyle style = new Notification.BigPictureStyle();
        style.setBigContentTitle(title).setSummaryText(desc).bigPicture(bitmap);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setLargeIcon(icon);
        // 默认的通知图标
        builder.setSmallIcon(smallIconRes);
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(desc);
        builder.setContentInfo("");
        builder.setStyle(style);
        builder.setAutoCancel(true);

        // 设置通知方式,默认效果是调用系统默认的方式
        // 选择铃声、闪光和振动都是设置成系统默认的
        builder.setDefaults(Notification.DEFAULT_ALL);

        // 如果包名不为空，且本地安装了该程序，则进入程序启动包名的程序
        if (packname != null && !"".equals(packname)
                && MCommonUtil.checkPackInstalled(context, packname)) {
            Intent pintent = context.getPackageManager()
                    .getLaunchIntentForPackage(packname);
            // Request code 0 means PendingIntents whose Intents compare equal are shared, and
            // FLAG_UPDATE_CURRENT lets the latest call overwrite their extras. FLAG_IMMUTABLE
            // supplies the mutability flag that Android 12 and later require for apps targeting
            // them.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    pintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentIntent);
        } else {
            if (url != null && !"".equals(url)) {
                Intent pintent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                PendingIntent contentIntent = PendingIntent.getActivity(
                        context, 0, pintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(contentIntent);
            }
        }

        Notification notification = builder.build();
        manger.notify(push_id, notification);
    }

    /**
     * Follows the same tap-target rules and notification id handling as
     * showBigPictureNotification, but expands desc as big text. It is used when there is no
     * picture URL or the picture handler gets what -1.
     */
    final void showBigTextNotification(int push_id, String title,
                                       String desc, Bitmap icon, String url, String packname) {
        NotificationManager manger = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.BigTextStyle style = new Notification.BigTextStyle();
        style.setBigContentTitle(title).bigText(desc);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setLargeIcon(icon);
        // 默认的通知图标
        builder.setSmallIcon(smallIconRes);
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(desc);
        builder.setContentInfo("");
        builder.setStyle(style);
        builder.setAutoCancel(true);

        // 设置通知方式,默认效果是调用系统默认的方式
        // 选择铃声、闪光和振动都是设置成系统默认的
        builder.setDefaults(Notification.DEFAULT_ALL);

        // 如果包名不为空，且本地安装了该程序，则进入程序启动包名的程序
        if (packname != null && !"".equals(packname)
                && MCommonUtil.checkPackInstalled(context, packname)) {
            Intent pintent = context.getPackageManager()
                    .getLaunchIntentForPackage(packname);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    pintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(contentIntent);
        } else {
            if (url != null && !"".equals(url)) {
                Intent pintent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                PendingIntent contentIntent = PendingIntent.getActivity(
                        context, 0, pintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(contentIntent);
            }
        }

        Notification notification = builder.build();
        manger.notify(push_id, notification);
    }

    // 供同包的回调类调用私有方法
    static void showBigPicture(PushReceiver receiver, int push_id, String title,
                               String desc, Bitmap bitmap, Bitmap icon, String url,
                               String packname) {
        receiver.showBigPictureNotification(push_id, title, desc, bitmap, icon, url, packname);
    }

    /**
     * Exposes the private logMessage, which logs at warn level under TAG, to the callback classes
     * in this package.
     */
    static void log(PushReceiver receiver, String message) {
        receiver.logMessage(message);
    }

    /**
     * Stores the current wall clock time in milliseconds; commit writes to storage synchronously
     * before returning.
     */
    public static void recordPushTime(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(
                "pref_push_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("push_time", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Returns 0 when no push time has been recorded, so the first shouldPush check finds the
     * interval elapsed.
     */
    public static long getLastPushTime(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(
                "pref_push_time", Context.MODE_PRIVATE);
        return preferences.getLong("push_time", 0);
    }

    /**
     * Returns null instead of throwing when the key is absent or the object is null.
     */
    private String getJsonString(JSONObject jsonObject, String name)
            throws JSONException {
        if (jsonObject != null && jsonObject.has(name)) {
            return jsonObject.getString(name);
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when the key is absent, so a push without an id is posted with notification id 0.
     */
    private int getJsonInt(JSONObject jsonObject, String name)
            throws JSONException {
        if (jsonObject != null && jsonObject.has(name)) {
            return jsonObject.getInt(name);
        } else {
            return 0;
        }
    }

    private void logMessage(String message) {
        MLog.warn(TAG, message);
    }

    /**
     * Reads the fields written by parsePushData, where missing ints read as 0 and missing strings
     * as null. The app icon is the default large icon. With a non-empty icon_url the icon is
     * downloaded first and PushIconHandler continues to dispatchByType; otherwise dispatch happens
     * right away.
     */
    private void showPushFromBundle(Bundle push_params) {
        MLog.debug(TAG, "start push:" + push_params.toString());
        int push_id = push_params.getInt("push_id");
        String push_title = push_params.getString("push_title");
        String push_desc = push_params.getString("push_desc");
        int push_type = push_params.getInt("push_type");
        String push_dst_url = push_params.getString("dst_url");
        String push_icon_url = push_params.getString("icon_url");
        String push_img_url = push_params.getString("img_url");
        String push_package_name = push_params.getString("package_name");

        Bitmap bitmap = ((BitmapDrawable) MCommonUtil.getAppIcon(context)).getBitmap();
        if (push_icon_url != null && !"".equals(push_icon_url)) {

            // 下载推送图标
            MCommonUtil.downLoadBitmap(push_icon_url,
                    new PushIconHandler(this, push_id, push_type, push_title,
                            push_desc, push_dst_url, push_package_name,
                            push_img_url, bitmap));
        } else {
            dispatchByType(push_id, push_type, bitmap, push_title, push_desc,
                    push_dst_url, push_package_name, push_img_url);
        }
    }

    /**
     * Type 1 keeps the package name so an installed app can be launched on tap. Type 2 passes null
     * instead, so only dst_url can be opened. Any other type shows nothing.
     */
    public void dispatchByType(int push_id, int push_type, Bitmap bitmap,
                               String push_title, String push_desc, String push_dst_url,
                               String push_package_name, String push_img_url) {

        switch (push_type) {
            case 1:
                downloadImageAndNotify(push_id, bitmap, push_title, push_desc,
                        push_dst_url, push_package_name, push_img_url);
                break;
            case 2:
                downloadImageAndNotify(push_id, bitmap, push_title, push_desc,
                        push_dst_url, null, push_img_url);
                break;
            default:
                // 目前不处理
                break;
        }
    }

    /**
     * With a non-empty image URL, the picture is downloaded and PushPictureHandler shows a big
     * picture notification. Otherwise a big text notification is shown at once. In both cases
     * bitmap is the large icon.
     */
    public void downloadImageAndNotify(int push_id, Bitmap bitmap,
                                       String push_title, String push_desc, String push_dst_url,
                                       String push_package_name, String push_img_url) {
        if (push_img_url != null && !"".equals(push_img_url)) {
            MCommonUtil.downLoadBitmap(push_img_url, new PushPictureHandler(
                    this, push_id, push_title, push_desc, bitmap,
                    push_dst_url, push_package_name));
        } else {
            showBigTextNotification(push_id, push_title, push_desc, bitmap,
                    push_dst_url, push_package_name);
        }

    }

    /**
     * A new RequestSender is made per request and passed through the callback chain, so every
     * stage reports its errors with it.
     */
    private void requestPush(final Context context) {
        logMessage("调用push");
        if (!shouldPush(context)) {
            logMessage("推送时间未到");
            return;
        }
        logMessage("发起Push 请求");

        RequestSender httpClient = new RequestSender(context);
        httpClient.getPushMsg(false, new PushRequestCallback(this, httpClient));
    }

    /**
     * Returns true and records the current time when more than the configured delay has passed
     * since the last recorded push. Otherwise it returns true only if the delay setting is off,
     * and in that case it does not update the stored time. Example: with a delay of 3600000 ms and
     * the last push 600000 ms ago, 600000 > 3600000 is false, so the result depends on
     * getIsPushDelay.
     */
    public static boolean shouldPush(Context context) {
        // 推送时间间隔
        long delaytime = MConfigManager.getPushDelayTime(context);
        if (System.currentTimeMillis() - getLastPushTime(context) > delaytime) {
            recordPushTime(context);
            return true;
        } else {
            if (!MConfigManager.getIsPushDelay(context)) {
                return true;
            }
            return false;
        }
    }


    /**
     * Both code and msg must be present; a missing key or a non-JSON body throws and becomes
     * onFail(-1, ...). Only code 200 counts as success, and then the raw body is passed on
     * unchanged.
     */
    public void handleHttpResult(String result, HttpCallBack httpCallBack) {
        // 检查返回状态码
        try {
            JSONObject json = new JSONObject(result);
            int responseCode = json.getInt("code");
            String responseMessage = json.getString("msg");

            if (responseCode == 200) {
                httpCallBack.onSuccess(result);
            } else {
                httpCallBack.onFail(responseCode, responseMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpCallBack.onFail(-1, "推送数据解析错误");
        }

    }

    /**
     * Expects an object with a data array, where each element becomes one notification via
     * showPushFromBundle. An empty array returns without calling moduleCallback. Any exception
     * stops the loop: items already handled stay shown, later ones are skipped, and onFail is
     * called once.
     */
    public void parsePushData(String jsonData, MsdkCallback moduleCallback) {

        // 开始解析返回数据,如果没有推送数据，则直接返回

        try {
            JSONObject json = new JSONObject(jsonData);
            JSONArray datalist = json.getJSONArray("data");

            if (datalist.length() < 1) {
                return;
            }

            for (int index = 0; index < datalist.length(); index++) {
                JSONObject push = datalist.getJSONObject(index);
                int id = getJsonInt(push, "id");
                String push_title = getJsonString(push, "push_title"),
                        push_desc = getJsonString(push, "push_desc"), push_dst_url = getJsonString(
                        push, "dst_url"), push_icon_url = getJsonString(
                        push, "icon_url"), push_img_url = getJsonString(
                        push, "img_url"), push_package_name = getJsonString(
                        push, "package_name"), push_type_str = getJsonString(
                        push, "push_type");
                // parseInt throws NumberFormatException when push_type is missing (null) or not
                // numeric, which ends the loop through the catch below.
                int push_type = Integer.parseInt(push_type_str);
                Bundle bundle = new Bundle();
                bundle.putInt("push_id", id);
                bundle.putString("push_title", push_title);
                bundle.putString("push_desc", push_desc);
                bundle.putInt("push_type", push_type);
                bundle.putString("dst_url", push_dst_url);
                bundle.putString("icon_url", push_icon_url);
                bundle.putString("img_url", push_img_url);
                bundle.putString("package_name", push_package_name);
                showPushFromBundle(bundle);

            }
        } catch (Exception e) {
            e.printStackTrace();
            moduleCallback.onFail("解析推送数据时发生错误.");
        }
    }

    /**
     * The context and small icon id are stored first because every later notification step reads
     * these fields.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        smallIconRes = MCommonUtil.getResourcesID("solravio_floatbutton_logo","drawable",context);
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            logMessage("推送，触发了:ACTION_BOOT_COMPLETED");
            requestPush(context);
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            logMessage("推送，触发了:ACTION_BOOT_COMPLETED");
            requestPush(context);
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            logMessage("推送，触发了:ACTION_USER_PRESENT");
            requestPush(context);
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
                || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            logMessage("推送，触发了:" + action);
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            State wifiState = null;
            State mobileState = null;
            NetworkInfo wifiNetworkInfo = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = manager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifiNetworkInfo != null) {
                wifiState = wifiNetworkInfo.getState();
            }
            if (mobileNetworkInfo != null) {
                mobileState = mobileNetworkInfo.getState();
            }
            // The request is skipped only when both network infos exist and neither is connected.
            // If either info is null, the request goes ahead. Example: wifi DISCONNECTED with
            // mobile CONNECTED fails the condition and reaches requestPush.
            if (wifiState != null && mobileState != null
                    && State.CONNECTED != wifiState
                    && State.CONNECTED != mobileState) {
            } else {
                logMessage("推送，触发了:CONNECTIVITY_ACTION");
                requestPush(context);
            }
        } else if (action.equals(Intent.CATEGORY_LAUNCHER)) {
            logMessage("推送，触发了:android.intent.category.LAUNCHER");
            requestPush(context);
        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            logMessage("推送，触发了:android.intent.action.PACKAGE_REMOVED");
            requestPush(context);
        }
    }

}
