/*
 * Runs the SDK's init and request flow behind the public interface. doInit loads config, builds
 * the request sender, wraps the game callback and sends the init request. onConfigReady either
 * runs the splash or calls initPlatform, which takes the platform from MayaMsdk. Until platform is
 * set, login, switch and pay show a toast and silently re-request init, while role and lifecycle
 * calls are skipped. Login, pay and switch share a 500 ms click guard and run on the main thread,
 * and in debug mode role and pay data are shown for confirmation first.
 */
package com.solravio.sdk.msdk.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.solravio.open.http.OpenHttpParams;
import com.solravio.open.main.OpenHttpUtils;
import com.solravio.sdk.m.MayaMsdk;
import com.solravio.sdk.m.MayaMsdkCallback;
import com.solravio.sdk.core.http.RequestSender;
import com.solravio.sdk.core.http.ResponseParser;
import com.solravio.sdk.m.interfaces.MsdkCallback;
import com.solravio.sdk.m.interfaces.MsdkInterface;
import com.solravio.sdk.m.model.AppConfigLoader;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.model.MsdkConfigLoader;
import com.solravio.sdk.m.model.bean.MAppBean;
import com.solravio.sdk.m.model.bean.MsdkBean;
import com.solravio.sdk.m.utils.MCommonUtil;
import com.solravio.sdk.m.utils.MLog;
import com.solravio.sdk.m.views.SplashDialog;

import java.util.HashMap;

public class MsdkManager implements MsdkInterface {
   protected static byte[] lock = new byte[0];
   Context context;
   private MAppBean appConfig;
   /**
    * config comes from MsdkConfigLoader: its sdkId switches logging, its showSplash picks the
    * splash path, and initPlatform hands it to the platform.
    */
   private MsdkBean config;
   ResponseParser responseParser;
   Handler handler;
   boolean initialized = false;
   /**
    * Set by setGameCallback to the ReportingMayaCallback wrapper, so pay and init failures raised
    * here go through that wrapper.
    */
   MayaMsdkCallback gameCallback;
   private long lastClickTime;
   private final int maxRetry;
   /**
    * Null until initPlatform runs; the null checks on it act as the readiness test.
    */
   PlatformCore platform;
   private int retryCount;
   RequestSender sdkHttp;
   /**
    * Created lazily by showInitSplash and reused across init retries.
    */
   private SplashDialog splashDialog;

   // Accessors for the callback classes of this package.
   static void callLog(MsdkManager manager, String message) {
      manager.log(message);
   }

   static void callOnConfigReady(MsdkManager manager, boolean showSplash) {
      manager.onConfigReady(showSplash);
   }

   static void callHandleInitError(MsdkManager manager, String message) {
      manager.handleInitError(message);
   }

   static void callShowToast(MsdkManager manager, String message) {
      manager.showToast(message);
   }

   /**
    * retryCount starts at 1 and maxRetry is 2. The first failure raises it to 2 and sends one more
    * init with the splash; the second finds 2 < 2 false and reports onInitFail. The count is never
    * reset, so once that retry is used, later failures go straight to onInitFail.
    */
   private void handleInitError(String message) {
      if(this.retryCount < this.maxRetry) {
         ++this.retryCount;
         this.log("初始化失败，请求重试:" + this.retryCount);
         this.requestInit(true, false);
      } else {
         this.gameCallback.onInitFail(message);
      }

      this.logAll(message);
   }

   /**
    * Needs context to be an Activity, since its Application is taken for OpenHttpUtils. An sdkId
    * of 1 turns MLog on; any other value turns it off.
    */
   private void initConfig(Context context, String gameKey) {
      this.log("initConfig");
      MConfigManager.setGameKey(this.context, gameKey);
      this.appConfig = AppConfigLoader.loadAppBean(context);
      this.config = MsdkConfigLoader.loadMsdkBean(context);
      if(this.config.getSdkId() == 1) {
         MLog.setEnabled(true);
      } else {
         MLog.setEnabled(false);
      }

      OpenHttpUtils.getInstance().init(((Activity)context).getApplication());
      OpenHttpParams params = new OpenHttpParams();
      // Reads MLog.enabled, so it must follow the setEnabled call above for the HTTP debug flag to
      // match the log switch.
      params.setDebug(MLog.enabled);
      OpenHttpUtils.getInstance().reset(params);
   }

   private void initRunId(Context context) {
      // The run id is the MD5 of the device id joined with the current millis, so each init gets a
      // new one. The init report needs sdkHttp, which doInit builds before calling this.
      MConfigManager.setSdkRunID(context, MCommonUtil.Md5(MCommonUtil.getMobileDevId(context) + System.currentTimeMillis()));
      this.sdkHttp.reportAction("init");
   }

   private void log(String message) {
      MLog.warn("MsdkManager", message);
   }

   private void logAll(String message) {
      MLog.warn("MsdkManager", message);
      MLog.printToStdout("MsdkManager", message);
   }

   /**
    * A stored new-login flag skips the splash; otherwise a config with showSplash 1 goes through
    * updateSplash, and anything else, a null config included, goes straight to initPlatform.
    */
   private void onConfigReady(boolean showSplash) {
      MLog.warn("MsdkManager", "initAction");
      MLog.printToStdout("MsdkManager", "initAction");
      if(MConfigManager.getIsNewLogin(this.context)) {
         this.initPlatform();
      } else if(this.config != null && this.config.getShowSplash() == 1) {
         this.updateSplash(showSplash);
      } else {
         this.initPlatform();
      }

   }

   protected void reportEvent(String name, String message) {
      this.sdkHttp.reportError(name, message);
   }

   /**
    * Every attempt, including retries and the silent re-init from isPlatformReady, prepares or
    * shows the splash, reports device info and starts init again; showSplash is also passed on to
    * InitHttpCallback.
    */
   private void requestInit(boolean showSplash, boolean silent) {
      this.logAll("initReqeust:" + this.retryCount);
      this.showInitSplash(showSplash);
      this.sdkHttp.reportDeviceInfo(new SdkHttpCallback(this), false);
      this.sdkHttp.beginInit(new InitHttpCallback(this, showSplash), silent);
   }

   private void setGameCallback(MayaMsdkCallback callback) {
      this.gameCallback = new ReportingMayaCallback(this, callback);
   }

   /**
    * The dialog cannot be dismissed by back or outside taps. The negative button carries the
    * confirm label and ConfirmClickListener, and the positive button carries the cancel label and
    * CancelClickListener; both listeners get the caller's callback.
    */
   private void showDebugDialog(String message, MsdkCallback callback) {
      (new AlertDialog.Builder(this.context)).setTitle("Debug模式").setMessage("正式出包时，请关闭debug模式\n在assets/solravioGame.ini,设置debug=0! \n" + message).setNegativeButton("确定", new ConfirmClickListener(this, callback)).setPositiveButton("取消", new CancelClickListener(this, callback)).setCancelable(false).show();
   }

   /**
    * Creates the dialog once, with a SplashEndCallback attached, and shows it only when asked and
    * not already showing; with show false it only prepares the dialog. It needs context, which
    * doInit sets before the first request.
    */
   private void showInitSplash(boolean show) {
      this.log("showInitSplash:" + show);
      if(this.splashDialog == null && this.context != null) {
         this.splashDialog = new SplashDialog(this.context);
         this.splashDialog.setSplashCallback(new SplashEndCallback(this));
      }

      if(show && !this.splashDialog.isShowing()) {
         this.splashDialog.show();
      }

   }

   /**
    * Builds one labelled line per role field, nine in all, after the API name. A key missing from
    * the map shows as the text null, since StringBuilder appends a null string that way.
    */
   private void showRoleConfirm(String api, HashMap<String, String> roleInfo, MsdkCallback callback) {
      String roleId = roleInfo.get("role_id");
      String roleName = roleInfo.get("role_name");
      String roleLevel = roleInfo.get("role_level");
      String serverId = roleInfo.get("server_id");
      String serverName = roleInfo.get("server_name");
      String roleBalance = roleInfo.get("role_balance");
      String roleVip = roleInfo.get("role_vip");
      String rolePartyName = roleInfo.get("role_partyname");
      String roleExtra = roleInfo.get("role_extra");
      StringBuilder message = new StringBuilder("请检查以下数据是否正确:\n");
      StringBuilder line = new StringBuilder("提交接口:");
      line.append(api);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("角色 ID:");
      line.append(roleId);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("角色 名:");
      line.append(roleName);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("角色等级:");
      line.append(roleLevel);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("服务器ID:");
      line.append(serverId);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("服务器名:");
      line.append(serverName);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("角色余额:");
      line.append(roleBalance);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("角色VIP:");
      line.append(roleVip);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("角色帮派:");
      line.append(rolePartyName);
      line.append("\n");
      message.append(line.toString());
      line = new StringBuilder("拓展参数:");
      line.append(roleExtra);
      line.append("\n");
      message.append(line.toString());
      this.showDebugDialog(message.toString(), new ForwardMsdkCallback(this, callback));
   }

   private void showToast(String message) {
      Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
   }

   /**
    * With show true, the picture splash appears only if the dialog is already showing; with show
    * false, the dialog's splash callback gets onEnd directly, if one is set.
    */
   private void updateSplash(boolean show) {
      this.log("showInitSplashWithPicture");
      if(show) {
         if(this.splashDialog != null && this.splashDialog.isShowing()) {
            this.splashDialog.showSplash();
         }
      } else if(this.splashDialog != null && this.splashDialog.getSplashCallback() != null) {
         this.splashDialog.getSplashCallback().onEnd();
      }

   }

   /**
    * A call more than 500 ms after the previous one passes. Because lastClickTime is updated on
    * every call, rejected ones included, calls 300 ms apart keep failing: each is measured against
    * the last call, not the last accepted one.
    */
   private boolean isFastClick() {
      long now = System.currentTimeMillis();
      boolean fastClick;
      if(now - this.lastClickTime > 500L) {
         fastClick = false;
      } else {
         this.logAll("玩家快速点击了，或者CP调用接口太过频繁");
         fastClick = true;
      }

      this.lastClickTime = now;
      return fastClick;
   }

   /**
    * With no platform yet, shows a network-error toast, starts a silent init without the splash
    * and returns false, so the calling request is dropped rather than queued.
    */
   private boolean isPlatformReady() {
      if(this.platform == null) {
         this.log("sdk还未初始化成功");
         this.showToast(MCommonUtil.getStringByName("solravio_tips_error_network", this.context));
         this.requestInit(false, true);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Sets the retry bounds used by handleInitError and creates an InitHandler bound to this
    * manager.
    */
   public MsdkManager() {
      this.maxRetry = 2;
      this.retryCount = 1;
      this.handler = new InitHandler(this);
   }

   final void hideInitSplash() {
      this.log("hideInitSplash");
      if(this.splashDialog != null && this.splashDialog.isShowing()) {
         this.splashDialog.dismiss();
      }

   }

   /**
    * Synchronized on this manager, so concurrent calls cannot interleave. Each call fetches the
    * platform from MayaMsdk again, gives it the msdk config and initialises it with an empty game
    * key and the wrapped game callback.
    */
   final synchronized void initPlatform() {
      this.logAll("initPaltform");
      this.platform = MayaMsdk.getPlatform();
      this.platform.setPlatformConfig(this.config);
      this.platform.doInit(this.context, "", this.gameCallback);
   }

   /**
    * The eight keys read here must all be non-empty, and order_ext is not checked; a missing one
    * triggers onPayFail. With valid data but no platform, nothing happens and no callback fires;
    * otherwise the pay action is reported before the platform pays.
    */
   final void doPay(Context context, HashMap<String, String> payInfo) {
      String money = payInfo.get("money");
      String orderNo = payInfo.get("order_no");
      String orderName = payInfo.get("order_name");
      String roleId = payInfo.get("role_id");
      String roleName = payInfo.get("role_name");
      String roleLevel = payInfo.get("role_level");
      String serverId = payInfo.get("server_id");
      String serverName = payInfo.get("server_name");
      if(!TextUtils.isEmpty(money) && !TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(orderName) && !TextUtils.isEmpty(roleId) && !TextUtils.isEmpty(roleName) && !TextUtils.isEmpty(roleLevel) && !TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(serverName)) {
         if(this.platform != null) {
            this.sdkHttp.reportAction("pay");
            this.platform.userPay(context, payInfo);
         }
      } else {
         this.gameCallback.onPayFail("支付参数为空");
      }

   }

   /**
    * Needs a ready platform. In debug mode all nine values, order_ext included, are shown for
    * confirmation and payInfo goes to PayConfirmCallback; otherwise doPay validates and pays at
    * once.
    */
   public void pay(Context context, HashMap<String, String> payInfo) {
      if(this.isPlatformReady()) {
         String money = payInfo.get("money");
         String orderNo = payInfo.get("order_no");
         String orderName = payInfo.get("order_name");
         String orderExt = payInfo.get("order_ext");
         String roleId = payInfo.get("role_id");
         String roleName = payInfo.get("role_name");
         String roleLevel = payInfo.get("role_level");
         String serverId = payInfo.get("server_id");
         String serverName = payInfo.get("server_name");
         if(this.appConfig.isDebug()) {
            StringBuilder line = new StringBuilder("充值金额:");
            line.append(money);
            line.append("元\n");
            String moneyLine = line.toString();
            line = new StringBuilder("订单单号:");
            line.append(orderNo);
            line.append("\n");
            String orderNoLine = line.toString();
            line = new StringBuilder("商品名称:");
            line.append(orderName);
            line.append("\n");
            String orderNameLine = line.toString();
            line = new StringBuilder("拓展数据:");
            line.append(orderExt);
            line.append("\n");
            String orderExtLine = line.toString();
            line = new StringBuilder("角色 ID:");
            line.append(roleId);
            line.append("\n");
            String roleIdLine = line.toString();
            line = new StringBuilder("角色名称:");
            line.append(roleName);
            line.append("\n");
            String roleNameLine = line.toString();
            line = new StringBuilder("角色等级:");
            line.append(roleLevel);
            line.append("\n");
            String roleLevelLine = line.toString();
            line = new StringBuilder("服务器ID:");
            line.append(serverId);
            line.append("\n");
            String serverIdLine = line.toString();
            line = new StringBuilder("服务器名:");
            line.append(serverName);
            line.append("\n");
            String serverNameLine = line.toString();
            this.showDebugDialog(moneyLine + orderNoLine + orderNameLine + orderExtLine + roleIdLine + roleNameLine + roleLevelLine + serverIdLine + serverNameLine, new PayConfirmCallback(this, context, payInfo));
         } else {
            this.doPay(context, payInfo);
         }
      }

   }

   /**
    * Always posts through a new main-looper Handler, so the runnable runs later even when the
    * caller is already on the main thread.
    */
   public void runOnMainThread(Runnable runnable) {
      (new Handler(Looper.getMainLooper())).post(runnable);
   }

   /**
    * Exit has no click throttle or readiness check; ExitRunnable runs on the main thread.
    */
   public void doExitGame(Context context) {
      this.logAll("doExitGame");
      this.runOnMainThread(new ExitRunnable(this, context));
   }

   /**
    * Order matters here. Context comes first because initConfig and later steps use it, sdkHttp
    * must exist before initRunId reports the init action, and the game callback is wrapped before
    * requestInit can report a failure. The stored user token is cleared on each init.
    */
   public void doInit(Context context, String gameKey, MayaMsdkCallback callback) {
      Log.w("msdk_m", "<--MsdkManager--> doInit");
      this.context = context;
      this.initConfig(context, gameKey);
      this.sdkHttp = new RequestSender(this.context);
      this.responseParser = new ResponseParser(this.context);
      MConfigManager.setUserToken(context, "");
      this.setGameCallback(callback);
      this.initRunId(context);
      this.requestInit(true, false);
   }

   /**
    * Each lifecycle method logs and then forwards only if the platform exists; calls made before
    * initPlatform are dropped, not replayed.
    */
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      this.log("onActivityResult");
      if(this.platform != null) {
         this.platform.onActivityResult(requestCode, resultCode, data);
      }

   }

   public void onConfigurationChanged(Configuration configuration) {
      this.log("onConfigurationChanged");
      if(this.platform != null) {
         this.platform.onConfigurationChanged(configuration);
      }

   }

   public void onDestroy() {
      this.log("onDestroy");
      if(this.platform != null) {
         this.platform.onDestroy();
      }

   }

   public void onNewIntent(Intent intent) {
      this.log("onNewIntent");
      if(this.platform != null) {
         this.platform.onNewIntent(intent);
      }

   }

   public void onPause() {
      this.log("onPause");
      if(this.platform != null) {
         this.platform.onPause();
      }

   }

   public void onRestart() {
      this.log("onRestart");
      if(this.platform != null) {
         this.platform.onRestart();
      }

   }

   public void onResume() {
      this.log("onResume");
      if(this.platform != null) {
         this.platform.onResume();
      }

   }

   public void onStart() {
      this.log("onStart");
      if(this.platform != null) {
         this.platform.onStart();
      }

   }

   public void onStop() {
      this.log("onStop");
      if(this.platform != null) {
         this.platform.onStop();
      }

   }

   /**
    * Role reports pass the map through mapToMapTrim and then copy it into a new map, so the
    * platform or the debug callback holds a map separate from the caller's. Without a platform
    * they do nothing, and unlike login and switch they start no re-init.
    */
   public void roleChangeName(HashMap<String, String> map) {
      this.log("roleUpdate\n" + map.toString());
      if(this.platform != null) {
         MCommonUtil.mapToMapTrim(map);
         HashMap roleInfo = new HashMap(map);
         if(this.appConfig.isDebug()) {
            this.showRoleConfirm("roleUpdate", roleInfo, new ChangeNameRoleCallback(this, roleInfo));
         } else {
            this.platform.roleChangeName(roleInfo);
         }

      }
   }

   public void roleCreate(HashMap<String, String> map) {
      this.log("roleCreate\n" + map.toString());
      if(this.platform != null) {
         MCommonUtil.mapToMapTrim(map);
         HashMap roleInfo = new HashMap(map);
         if(this.appConfig.isDebug()) {
            this.showRoleConfirm("roleCreate", roleInfo, new RoleCreateCallback(this, roleInfo));
         } else {
            this.platform.roleCreate(roleInfo);
         }

      }
   }

   public void roleEnterGame(HashMap<String, String> map) {
      this.log("roleEnterGame\n" + map.toString());
      if(this.platform != null) {
         MCommonUtil.mapToMapTrim(map);
         HashMap roleInfo = new HashMap(map);
         if(this.appConfig.isDebug()) {
            this.showRoleConfirm("roleEnterGame", roleInfo, new EnterGameRoleCallback(this, roleInfo));
         } else {
            this.platform.roleEnterGame(roleInfo);
         }

      }
   }

   public void roleLevelUp(HashMap<String, String> map) {
      this.log("roleUpgrade\n" + map.toString());
      if(this.platform != null) {
         MCommonUtil.mapToMapTrim(map);
         HashMap roleInfo = new HashMap(map);
         if(this.appConfig.isDebug()) {
            this.showRoleConfirm("roleUpgrade", roleInfo, new LevelUpRoleCallback(this, roleInfo));
         } else {
            this.platform.roleLevelUp(roleInfo);
         }

      }
   }

   public void serverSelect(HashMap<String, String> map) {
      this.log("serverSelect\n" + map.toString());
      if(this.platform != null) {
         MCommonUtil.mapToMapTrim(map);
         HashMap roleInfo = new HashMap(map);
         if(this.appConfig.isDebug()) {
            this.showRoleConfirm("serverSelect", roleInfo, new ServerSelectCallback(this, roleInfo));
         } else {
            this.platform.serverSelect(roleInfo);
         }

      }
   }

   /**
    * The click throttle runs before the readiness check, so a rejected quick tap never triggers a
    * re-init. The login action is reported before LoginRunnable is posted.
    */
   public void userLogin(Context context) {
      this.log("userLogin");
      if(!this.isFastClick()) {
         if(this.isPlatformReady()) {
            this.sdkHttp.reportAction("login");
            this.runOnMainThread(new LoginRunnable(this, context));
         }
      }
   }

   /**
    * Only throttled here, with no readiness check; MapTrimRunnable, posted to the main thread,
    * receives the caller's map as given.
    */
   public void userPay(Context context, HashMap<String, String> map) {
      this.log("userPay\n" + map.toString());
      if(!this.isFastClick()) {
         this.runOnMainThread(new MapTrimRunnable(this, map));
      }

   }

   /**
    * Uses the same throttle-then-readiness order as userLogin, but reports no action.
    */
   public void userSwitch(Context context) {
      this.log("userSwitch");
      if(!this.isFastClick()) {
         if(this.isPlatformReady()) {
            this.runOnMainThread(new SwitchRunnable(this, context));
         }
      }
   }
}
