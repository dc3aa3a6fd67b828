/*
 * Implements the SDK's public API as a lazily created singleton. Each entry point checks the
 * caller's arguments, stores the current Activity and callbacks in static fields, and hands the
 * real work to TYAppService, ApiRequests and UI tasks posted to the main looper. initSDK must run
 * first: it stores the app credentials, starts the service, caches device info and starts the
 * network init. The result of that init arrives through mInitNetListener, which sets
 * TYAppService.sIsInitSuccess. Login, the floating view and Pay check this state (sInitialized,
 * token, tyuserinfo) before they post their dialogs or activities. LogOut shows a confirm dialog;
 * its click logs out, lets the game finish its Activity, and then exit ends the process.
 */
package com.sdk.tysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.bean.TYParam;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.interfaces.ITYApi;
import com.sdk.tysdk.interfaces.InitSDKListener;
import com.sdk.tysdk.interfaces.InitSDKNetListener;
import com.sdk.tysdk.interfaces.NeedLogoutCallBack;
import com.sdk.tysdk.interfaces.OnFloatViewClickListener;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.interfaces.OnPaymentListener;
import com.sdk.tysdk.interfaces.SwitchUserCallBack;
import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.buoy.FloatViewImpl;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.CrashHandler;
import com.sdk.tysdk.utils.DeviceMsg;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.Ry;
import com.sdk.tysdk.utils.SdkInfoUtil;
import com.sdk.tysdk.utils.UserStatasUtils;

import app.account.ApiRequests;

import app.ui.task.ShowLoginDialogTask;
import app.ui.task.ActivityLauncher;
import app.ui.task.PayActivityLauncher;
import app.ui.task.ShowLogoutDialogTask;
import app.ui.task.RoleInfoReporter;

import cache.CacheManager;
import app.prefs.ActivityHelper;

import org.json.JSONObject;

/**
 * TYSDKManager - SDK核心实现类
 */
public final class TYSDKManager implements ITYApi {
    private static final String TAG = TYSDKManager.class.getSimpleName();
    /**
     * Name of an asset file. initSDK only checks whether the file exists in assets, and if it
     * does, sCanLoginErrorCB is turned on.
     */
    private static final String CAN_LOGIN_ERROR_CALLBACK_FILE = "canloginerrorcallback";
    /**
     * Only initSDK sets this, and only when debug is true; nothing here sets it back to false. It
     * enables debug toasts and changes how the update dialog behaves.
     */
    private static boolean sIsDebug = false;
    /**
     * initSDK overwrites this with the asset-file result, and setCanLoginErrorCB can change it
     * later. A setter call made before initSDK is therefore lost.
     */
    private static boolean sCanLoginErrorCB = false;

    /**
     * Public toggles changed by setLoginErrorMsgShow and setShowregistErrorMsg; both default to
     * showing messages.
     */
    public static boolean sLoginErrorMsgShow = true;
    public static boolean sShowRegistErrorMsg = true;
    /**
     * On by default. initSDK installs the CrashHandler when this is true or when output logging is
     * on, so setCrashCatch(false) only matters if called before initSDK.
     */
    private static boolean sCrashCatch = true;
    /**
     * Set to true only at the end of initSDK, after all parameter checks pass. Login and
     * showFloatView return early while it is false.
     */
    private static boolean sInitialized = false;

    // activity引用
    public static Activity sActivity;

    /**
     * Callbacks are kept in statics so that static code such as showLoginExpiredExit can reach
     * them. Login stores sNeedLogoutCallBack, and showLoginExpiredExit fires it.
     */
    public static NeedLogoutCallBack sNeedLogoutCallBack;
    public static SwitchUserCallBack sSwitchUserCallBack;
    public static OnPaymentListener sPaymentListener;
    public static UserLoginOutFinishCallBack sLoginOutFinishCallBack;
    public static boolean sNeedRealName;

    /**
     * Stored only after initSDK's checks pass, and called by mInitNetListener on status 1.
     */
    private InitSDKListener mInitListener;

    private static TYSDKManager sInstance;

    /**
     * Private constructor; get the instance through getInstance.
     */
    private TYSDKManager() {
    }


    /**
     * SDK初始化完成回调
     */
    private final InitSDKNetListener mInitNetListener = new InitSDKNetListener() {
        @Override
        public void onStatusChanged(int status) {
            // Status 1 marks init as successful and notifies the listener. Status 2 means an
            // update is required: outside debug it clears sIsInitSuccess so Login keeps re-running
            // init, and an update dialog opens when the server sent a package URL. Any other
            // status is ignored.
            switch (status) {
                case 1:
                    Log.e(TAG, "init Success");
                    TYAppService.sIsInitSuccess = true;
                    if (TYSDKManager.sIsDebug) {
                        AppUtils.show(TYSDKManager.sActivity, "初始化成功");
                    }
                    if (mInitListener != null) {
                        mInitListener.onSuccess();
                    }
                    break;
                case 2:
                    Log.e(TAG, "init updata");
                    if (TYSDKManager.sIsDebug) {
                        AppUtils.show(TYSDKManager.sActivity, "请更新游戏");
                    }
                    // In debug mode sIsInitSuccess is left unchanged, so testing can go on despite
                    // the update notice.
                    if (!TYSDKManager.sIsDebug) {
                        TYAppService.sIsInitSuccess = false;
                    }
                    if (TYAppService.sNewInitSdkBean != null) {
                        final String packageUrl = TYAppService.sNewInitSdkBean.packageurl;
                        // The dialog needs both a URL and a live Activity; if either is missing,
                        // nothing is shown.
                        if (packageUrl != null && TYSDKManager.sActivity != null) {
                            Dialogs.showUpdata(sActivity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // In debug mode the update button only shows a toast instead
                                    // of opening the URL.
                                    if (!TYSDKManager.sIsDebug) {
                                        if (!TextUtils.isEmpty(packageUrl)) {
                                            AppUtils.openWebView(TYSDKManager.sActivity, packageUrl);
                                        } else {
                                            AppUtils.show(TYSDKManager.sActivity, "地址为空");
                                        }
                                    } else {
                                        AppUtils.show(TYSDKManager.sActivity, "DEBUG模式");
                                    }
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Synchronized so that concurrent first calls create a single instance. The instance holds
     * only mInitListener; all other state is static.
     */
    public static final synchronized TYSDKManager getInstance() {
        if (sInstance == null) {
            Log.e(TAG, "TYSDKManager is null");
            sInstance = new TYSDKManager();
        }
        return sInstance;
    }

    /**
     * SDK初始化 - 核心入口
     */
    @Override
    public final void initSDK(Activity activity, TYParam params, InitSDKListener listener) {
        Log.e(TAG, "initSDK  undebug");
        // Delegates to the full overload with debug set to false.
        initSDK(activity, params, false, listener);
    }

    @Override
    public final void initSDK(Activity activity, TYParam params, boolean debug, InitSDKListener listener) {
        // 主线程检查
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A call from another thread is only logged; initialization still continues.
            Log.e(TAG, "initSDK: 不是在主线程");
        }

        Log.e(TAG, "initSDK  debug is " + debug);

        // Activity检查
        if (activity == null) {
            Log.e(TAG, "initSDK: activity is null");
            return;
        }
        // Later entry points replace this with their own Activity, so showLoginExpiredExit and the
        // init callbacks use whichever Activity was passed most recently.
        sActivity = activity;

        // 存储targetSdkVersion
        TYAppService.targetSdkVersion = AppUtils.targetSdkVersion_get(activity);

        Ry.init(activity);

        // 调试模式检查
        boolean pugLog = AppUtils.isOutPutLog();
        // Debug can only be switched on here; a later call with false leaves sIsDebug true.
        if (debug) {
            TYSDKManager.sIsDebug = true;
            LG.isdebug = true;
        }

        // 崩溃捕获
        if (TYSDKManager.sCrashCatch || pugLog) {
            // This runs before params are validated, so crash capture is installed even when
            // initSDK later returns on bad parameters.
            CrashHandler.toWork(activity);
        }

        // 日志开关
        LG.isdebug = pugLog || debug;
        LG.pugLog = pugLog;

        // 参数检查
        if (params == null) {
            // Returns before mInitListener is stored, so the listener is never called for a null
            // or incomplete TYParam. sActivity and the logging settings have already been applied
            // by this point.
            Log.e(TAG, "initSDK: TYParam is null");
            AppUtils.show(activity, "TYParam is null");
            return;
        }

        // canloginerror文件检查
        sCanLoginErrorCB = AppUtils.fileIsOnAssets(activity, CAN_LOGIN_ERROR_CALLBACK_FILE);
        Log.e(TAG, "initSDK: canLoginerrorcb " + sCanLoginErrorCB);

        // appid检查
        String appid = params.TY_APPID;
        String clientId = params.TY_CLIENTID;
        String clientKey = params.TY_CLIENTKEY;
        // The client key is masked in this log line.
        LG.e("tysdk_typaram", "ty_appid : " + appid + ",ty_clientid : " + clientId + ",ty_clientkey : ***");

        // A null or empty credential aborts init with a toast. The checks run in order: appid,
        // then clientId, then clientKey.
        if (TextUtils.isEmpty(appid)) {
            Log.e(TAG, "initSDK: TY_APPID is null");
            AppUtils.show(activity, "TY_APPID is null");
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            Log.e(TAG, "initSDK: TY_CLIENTID is null");
            AppUtils.show(activity, "TY_CLIENTID is null");
            return;
        }
        if (TextUtils.isEmpty(clientKey)) {
            Log.e(TAG, "initSDK: TY_CLIENTKEY is null");
            AppUtils.show(activity, "TY_CLIENTKEY is null");
            return;
        }

        // 存储参数
        TYAppService.appid = params.TY_APPID;
        TYAppService.clientId = params.TY_CLIENTID;
        TYAppService.clientKey = params.TY_CLIENTKEY;

        mInitListener = listener;

        // 初始化缓存
        CacheManager.getInstance(TYSDKManager.sActivity).init();

        // 启动服务
        TYAppService.startService(TYSDKManager.sActivity);

        // 设备信息
        TYAppService.dm = new DeviceMsg(TYSDKManager.sActivity);

        // 缓存设备信息
        CacheManager.getInstance(TYSDKManager.sActivity).put("dm", TYAppService.dm, 86400);

        // SDK信息
        SdkInfoUtil.configAndSavaeData(TYSDKManager.sActivity);

        // 网络初始化
        ApiRequests.initSdk(TYSDKManager.sActivity, debug, mInitNetListener);

        // Set as soon as the network init has been started, not when it succeeds. Success is
        // tracked separately in TYAppService.sIsInitSuccess by mInitNetListener.
        sInitialized = true;
    }

    /**
     * 设置登录错误回调开关
     */
    @Override
    public final void setCanLoginErrorCB(boolean boo) {
        // Overrides the asset-file result; a later initSDK call replaces it again.
        sCanLoginErrorCB = boo;
    }

    /**
     * 获取登录错误回调状态
     */
    @Override
    public final boolean getCanLoginErrorCB() {
        return sCanLoginErrorCB;
    }

    /**
     * 设置服务器ID
     */
    @Override
    public final void setServerID(String serverId) {
        // A null or empty id is ignored and the previous server_id is kept.
        if (!TextUtils.isEmpty(serverId)) {
            TYAppService.server_id = serverId;
        }
    }

    // ===================== 登录 =====================

    @Override
    public final void Login(final Activity activity, final OnLoginListener listener,
                             NeedLogoutCallBack needLogoutCallBack) {
        // 1. Activity检查
        if (activity == null) {
            // The checks run in order, and each failure returns without ever calling the listener.
            Log.e(TAG, "Login: activity is null");
            return;
        }
        sActivity = activity;

        // 2. 初始化检查
        if (!sInitialized) {
            AppUtils.show(activity, "SDK未初始化");
            return;
        }

        // 3. 监听器检查
        if (listener == null) {
            AppUtils.show(activity, "未设置登录回调");
            return;
        }

        // 4. 强制退出回调检查
        if (needLogoutCallBack == null) {
            AppUtils.show(activity, "未设置强制退出回调");
            return;
        }

        // 5. DeviceMsg检查
        if (TYAppService.dm == null) {
            // Without device info, Login only restores cached state and returns, so the game must
            // call Login again.
            if (sIsDebug) {
                AppUtils.show(activity, "设备信息为空");
            }
            ApiRequests.restoreCache(activity);
            return;
        }

        // 6. 初始化状态检查
        if (!ActivityHelper.getInitStatus(activity.getApplicationContext()) || !TYAppService.sIsInitSuccess) {
            // If the stored init flag is false, or the network init has failed or not yet
            // finished, init is re-run and Login returns. The game must call Login again once init
            // succeeds.
            if (sIsDebug) {
                AppUtils.show(activity, "SDK初始化失败");
            }
            ApiRequests.initSdk(activity, sIsDebug, mInitNetListener);
            return;
        }

        // 7. sIsInitSuccess检查
        if (!TYAppService.sIsInitSuccess) {
            if (sIsDebug) {
                AppUtils.show(activity, "SDK初始化失败..");
            }
            ApiRequests.initSdk(activity, sIsDebug, mInitNetListener);
            AppUtils.show(activity, "未初始化");
            return;
        }

        // 8. 网络检查
        if (!HttpUtils.isNetWorkConneted(activity)) {
            // Only warns; login continues without a network connection.
            AppUtils.show(activity, "请检查网络");
        }

        // Stored only after all checks pass, so a failed Login leaves any earlier callback in
        // place.
        sNeedLogoutCallBack = needLogoutCallBack;

        // 9. 启动登录Dialog
        new Handler(Looper.getMainLooper()).post(new ShowLoginDialogTask(activity, listener));
    }

    // ===================== 登出 =====================

    private void logOutInternal(final Activity activity, final UserLoginOutFinishCallBack callBack) {
        // With a null callback nothing happens at all: no logout and no exit.
        if (callBack != null) {
            preExit(activity);
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The game's LoginOut returns the Activity to finish, which is also passed
                        // to exit. If it is null, exit skips the local logout and the home launch
                        // but still ends the process.
                        Activity finishedAct = callBack.LoginOut();
                        if (finishedAct != null) {
                            Log.e(TAG, "invoke finish callback");
                            finishedAct.finish();
                        } else {
                            Log.e(TAG, "invoke finish callback act is null");
                        }
                        TYSDKManager.this.exit(finishedAct);
                    }
                });
            } else {
                // Without an Activity the callback is not invoked. The process exits through the
                // last stored sActivity, or stays alive if that is null too.
                Log.e(TAG, "LogOut: callBack is not null 2, sActivity is null");
                if (TYSDKManager.sActivity != null) {
                    exit(TYSDKManager.sActivity);
                }
            }
        }
    }

    @Override
    public final void LogOut(final Activity activity, final UserLoginOutFinishCallBack callBack) {
        // 1. Activity检查
        if (activity == null) {
            Log.e(TAG, "LogOut: sActivity is null");
            return;
        }
        // Like initSDK, LogOut records the Activity and re-runs Ry.init on it.
        sActivity = activity;
        Ry.init(activity);

        // 2. callback检查
        if (callBack != null) {
            // A null callback keeps the previous sLoginOutFinishCallBack. The dialog click below
            // uses the callBack argument, though, so confirming with a null callback does nothing.
            sLoginOutFinishCallBack = callBack;
        }

        // 3. 确认退出后的处理
        View.OnClickListener logoutClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TYSDKManager.getInstance().logOutInternal(activity, callBack);
            }
        };

        // 4. 启动退出Dialog
        new Handler(Looper.getMainLooper()).post(new ShowLogoutDialogTask(activity, logoutClick));
    }

    // ===================== Token过期退出 =====================

    public static void showLoginExpiredExit() {
        // Static so it can run without the instance. After 2000 ms on the main looper it logs out
        // the last sActivity and notifies the game through the callback that Login stored. If
        // Login never stored one, only the local logout happens.
        AppUtils.show(sActivity, "登录过期,游戏将在2s后退出");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sActivity != null) {
                    UserStatasUtils.logout(sActivity);
                }
                if (sNeedLogoutCallBack != null) {
                    sNeedLogoutCallBack.onLoginOut();
                }
            }
        }, 2000L);
    }

    // ===================== 支付 =====================

    @Override
    public final void Pay(Activity activity, TYPayParam params, OnPaymentListener listener) {
        // 1. 登录检查
        if (TYAppService.tyuserinfo == null) {
            AppUtils.show(activity, "未登录");
            return;
        }

        // 2. Activity检查
        if (activity == null) {
            Log.e(TAG, "Pay: activity is null");
            return;
        }
        sActivity = activity;

        // 3. 网络检查
        if (!HttpUtils.isNetWorkConneted(activity)) {
            AppUtils.show(activity, "请检查网络");
            Log.e(TAG, "Pay: net is no link");
            return;
        }

        // 4. TYPayParam检查
        if (params == null) {
            Log.e(TAG, "Pay: TYPayParam is null");
            return;
        }
        // An empty required text field aborts with a toast and a log entry; an empty remark is
        // only logged.
        if (TextUtils.isEmpty(params.roleid)) {
            AppUtils.show(activity, "rolei is null");
            Log.e(TAG, "Pay: rolei is null");
            return;
        }
        if (TextUtils.isEmpty(params.serverid)) {
            AppUtils.show(activity, "serverid is null");
            Log.e(TAG, "Pay: serverid is null");
            return;
        }
        if (TextUtils.isEmpty(params.productname)) {
            AppUtils.show(activity, "productname is null");
            Log.e(TAG, "Pay: productname is null");
            return;
        }
        if (TextUtils.isEmpty(params.productdesc)) {
            AppUtils.show(activity, "productdesc is null");
            Log.e(TAG, "Pay: productdesc is null");
            return;
        }
        if (TextUtils.isEmpty(params.attach)) {
            AppUtils.show(activity, "attach is null");
            Log.e(TAG, "Pay: attach is null");
            return;
        }
        if (TextUtils.isEmpty(params.remark)) {
            Log.e(TAG, "Pay: remark is null");
            // remark可以为空
        }
        // Only an exact zero is rejected: 0.0 aborts, while 0.01 or a negative amount passes on.
        if (params.money.doubleValue() == 0.0D) {
            AppUtils.show(activity, "money is 0");
            Log.e(TAG, "Pay: money is null");
            return;
        }

        // 5. listener检查
        if (listener == null) {
            AppUtils.show(activity, "callback is null");
            Log.e(TAG, "Pay: callback is null");
            return;
        }

        // Replaced by each Pay call that passes every check, before the pay task is posted.
        sPaymentListener = listener;
        new Handler(Looper.getMainLooper()).post(new PayActivityLauncher(activity, params));
    }

    // ===================== 浮窗 =====================

    @Override
    public final void showFloatView(final Activity activity) {
        // 1. Activity检查
        if (activity == null) {
            Log.e(TAG, "showFloatView: activity is null");
            return;
        }
        sActivity = activity;

        // 2. 初始化检查
        if (!sInitialized) {
            // Returns silently, with no toast.
            return;
        }

        ApiRequests.restoreCache(activity);

        // 3. token检查
        if (TextUtils.isEmpty(TYAppService.token)) {
            // Without a token no float view appears, and iscanshake keeps its previous value.
            return;
        }

        // 4. 启用摇一摇
        TYAppService.iscanshake = true;

        // 5. 设置回调
        FloatViewImpl.getInstance(activity).setOnFloatViewClickListener(new OnFloatViewClickListener() {
            // Each tap posts a new ActivityLauncher for the Activity that was captured when the
            // view was shown.
            @Override
            public void onClick() {
                new Handler(Looper.getMainLooper()).post(new ActivityLauncher(activity));
            }
        });
        FloatViewImpl.getInstance(activity).showFloat(activity);
    }

    @Override
    public final void removeFloatView(Activity activity) {
        if (activity == null) {
            Log.e(TAG, "removeFloatView: activity is null");
            return;
        }
        sActivity = activity;
        // Clearing iscanshake reverses what showFloatView set.
        TYAppService.iscanshake = false;
        FloatViewImpl.getInstance(activity).removeFloat();
    }

    // ===================== 实名认证 =====================

    @Override
    public final RealNameInfo getRealNameInfo() {
        // Returns null when no user is logged in. Otherwise a null or empty name or identity
        // becomes an empty string; for example, name "" and identity null yield RealNameInfo("",
        // "").
        TYUserInfo info = TYAppService.tyuserinfo;
        if (info == null) {
            return null;
        }

        String name = info.getName();
        String identity = info.getIdentity();

        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(identity)) {
            identity = "";
        }

        return new RealNameInfo(name, identity);
    }

    // ===================== 主界面 =====================

    @Override
    public void showSDKMainView(Activity activity) {
        // 1. 登录检查
        if (TYAppService.tyuserinfo == null) {
            AppUtils.show(activity, "未登录");
            return;
        }

        // 2. Activity检查
        if (activity == null) {
            Log.e(TAG, "showSDKMainView: activity is null");
            return;
        }
        sActivity = activity;

        // 3. token检查
        if (TYAppService.token != null) {
            // Only a null token is rejected here. An empty token still opens the main view,
            // whereas isLogin treats an empty token as logged out.
            new Handler(Looper.getMainLooper()).post(new ActivityLauncher(activity));
        } else {
            AppUtils.show(activity, "未登录");
        }
    }

    // ===================== 切换用户 =====================

    @Override
    public void switchUser(Activity activity, SwitchUserCallBack callBack) {
        if (activity == null) {
            Log.e(TAG, "switchUser: activity is null");
            return;
        }
        sActivity = activity;
        // Only records the callback; no user switch is started here.
        sSwitchUserCallBack = callBack;
    }

    @Override
    public String getSDKVer() {
        return "v3.0.3";
    }

    // ===================== 设置信息 =====================

    @Override
    public void setInfo(Activity activity, JSONObject json) {
        // Posted without checks; RoleInfoReporter receives the Activity and json exactly as given.
        new Handler(Looper.getMainLooper()).post(new RoleInfoReporter(activity, json));
    }

    // ===================== 退出 =====================

    @Override
    public void exit(Activity activity) {
        // Steps run in order: server logout, local logout, resource recycle, launch home, then
        // System.exit(0). The method never returns.
        ApiRequests.logout(null);

        if (activity != null) {
            UserStatasUtils.logout(activity);
        } else {
            Log.e(TAG, "exit:  Activity is null");
        }

        // 清空资源
        AppUtils.recycle();

        // 返回桌面
        if (activity != null) {
            // FLAG_ACTIVITY_NEW_TASK starts the home screen as its own task before the process
            // ends.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(home);
        }

        // 退出进程
        System.exit(0);
    }

    @Override
    public void preExit(Activity activity) {
        // Does the same cleanup as exit but neither goes home nor ends the process. logOutInternal
        // calls it before invoking the game's callback.
        ApiRequests.logout(null);

        // 1. 用户登出
        if (activity != null) {
            UserStatasUtils.logout(activity);
        } else {
            Log.e(TAG, "LogOut: callBack is not null 1, sActivity is null");
        }

        // 2. 资源回收
        AppUtils.recycle();
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    // ===================== 配置方法 =====================

    @Override
    public void setLoginErrorMsgShow(boolean show) {
        sLoginErrorMsgShow = show;
    }

    @Override
    public void setShowregistErrorMsg(boolean show) {
        sShowRegistErrorMsg = show;
    }

    /**
     * 是否已登录
     */
    @Override
    public boolean isLogin() {
        // A null or empty token counts as logged out.
        return !TextUtils.isEmpty(TYAppService.token);
    }

    /**
     * 是否已初始化
     */
    @Override
    public boolean isInit() {
        // Reads TYAppService.sSDKInit, which is separate from sInitialized here; this class never
        // writes sSDKInit.
        return TYAppService.sSDKInit;
    }

    /**
     * 设置崩溃捕获
     */
    @Override
    public void setCrashCatch(boolean enabled) {
        // Only affects the next initSDK call.
        sCrashCatch = enabled;
    }

}
