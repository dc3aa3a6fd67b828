/*
 * Holds SDK-wide state in static fields that other classes read and write directly, and runs as a
 * started foreground service. startService starts it only when isServiceRunning does not find it
 * among the running services reported by ActivityManager. onStartCommand then posts an ongoing
 * notification through startForeground and returns START_STICKY. clearServiceData resets the
 * session and init state.
 */
package com.sdk.tysdk.ui;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.utils.DeviceMsg;

import java.math.BigDecimal;
import java.util.List;

/**
 *
 * 供外面直接访问数据的一般值
 */
public final class TYAppService extends Service {
    public static boolean sSDKInit = false;

    public static String version;           //  客户端版本号
    public static String game_icon;
    public static String game_name;
    public static String clientId;
    public static String clientKey;
    public static String appid;
    public static String clientIdEntifier;

    public static boolean sIsInitSuccess = false;                       //    判断是否初始化成功

    public static boolean iscanshake = false;

    public static NewInitSdkBean sNewInitSdkBean;

    public static TYUserInfo tyuserinfo;                             //    用户信息

    public static BigDecimal usermoney = null;                          //    用户米粒

    public static BigDecimal usertyb = null;                            //    用户天赢币

    public static float rate = 0;                                       //    充值汇率

    public static List<String> payway;                                  //    用户支付方式

    public static String token;                                         //    用户tokenid

    public static String server_id;

    public static String nickname;

    public static String avatar;

    public static String agentid;

    public static boolean hasnewnotice;                         //    是否有未读消息

    public static int redindex;     //  现在红点在第几个页面

    public static DeviceMsg dm;

    public static int targetSdkVersion = 0;

    /**
     * Resets the login, balance and init fields. clientIdEntifier and token become empty strings
     * rather than null, and version, clientId, clientKey, appid, agentid, dm and targetSdkVersion
     * are left unchanged.
     */
    public static void clearServiceData() {
        clientIdEntifier = "";
        sIsInitSuccess = false;
        iscanshake = false;
        tyuserinfo = null;
        usermoney = null;
        usertyb = null;
        rate = 0;
        payway = null;
        token = "";
        server_id = null;
        nickname = null;
        avatar = null;
        game_icon = null;
        game_name = null;
        sNewInitSdkBean = null;
        hasnewnotice = false;
        redindex = 0;
        sSDKInit = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it can only be started.
        return null;
    }

    public static void startService(Context context) {
        // The running check avoids sending a second start intent. If the check misses the service,
        // startService on a service that is already running just delivers another onStartCommand.
        if (!isServiceRunning(context)) {
            Intent i = new Intent(context, TYAppService.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(i);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handCommand();
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again with a null intent, which handCommand does not read.
        return START_STICKY;
    }

    private void handCommand() {
        Intent notificationIntent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // getNotification is the older name for build(); setOngoing keeps the user from swiping
        // the notification away.
        Notification notification = new Notification.Builder(this)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .getNotification();
        startForeground(0, notification);
    }

    public static boolean isServiceRunning(Context mContext) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        // A null or empty list means no running service was reported, so the result is false.
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Matches on the fully qualified class name of this service, and the first match ends
            // the loop.
            if (serviceList.get(i).service.getClassName().equals(TYAppService.class.getName())) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }
}
