/*
 * Implements MsdkInterface by sending each call to one of two back ends, chosen at call time by
 * MConfigManager.getIsNewLogin: the SdkManager singleton (new path, the S methods) or the
 * PlatformCore given through setPlatform (old path, the m methods). doInit must run first, because
 * it stores the context that isNewSdk reads, creates the request and response helpers and wraps
 * the game callback. SdkManager is created lazily by doInitS. Results come back through callback
 * objects built with this instance, such as SdkPayResultCallback and ExitDialogCallback, which
 * call gameCallback.
 */
package com.solravio.sdk.msdk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.core.http.RequestSender;
import com.solravio.sdk.core.http.ResponseParser;
import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.m.MayaMsdkCallback;
import com.solravio.sdk.m.interfaces.MLoginCallback;
import com.solravio.sdk.m.interfaces.MResultCallback;
import com.solravio.sdk.m.interfaces.MsdkCallback;
import com.solravio.sdk.m.interfaces.MsdkInterface;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.model.bean.MsdkBean;
import com.solravio.sdk.m.model.constant.MsdkConstant;
import com.solravio.sdk.m.utils.MCommonUtil;
import com.solravio.sdk.m.utils.MLog;
import com.solravio.sdk.m.utils.MViewUtil;
import com.solravio.sdk.m.views.MoneySelectDialog;
import com.solravio.sdk.main.app.SdkManager;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformBase implements MsdkInterface {
	/**
	 * Set by doInitS and null until then, which is why each S method that uses it checks it first.
	 */
	protected SdkManager sdk;
	/**
	 * The old-path methods call this without a null check, so setPlatform must run before any of
	 * them.
	 */
	protected PlatformCore platform;

	/**
	 * Set by doInit and read by isNewSdk and updateRoleInfos, so config lookups need doInit to
	 * have run.
	 */
	protected Context context;

	/**
	 * 游戏回调
	 */
	protected MayaMsdkCallback gameCallback;

	/**
	 * msdk基础数据
	 */
	protected MsdkBean bean;
	/**
	 * The last role params passed on the old path by roleCreate, roleEnterGame, roleLevelUp or
	 * roleChangeName.
	 */
	protected HashMap<String, String> roleInfo;

	/**
	 * 为true时，登录请求改走切换账号流程
	 */
	boolean userSwitched = false;

	/**
	 * 是否显示充值面额窗口(充值金额为0时才显示面额框)
	 */
	protected boolean showMoneySelect = true;


	protected String extraParam = "";


	// 游戏接口请求工具
	private RequestSender httpClient = null;

	// 请求接口处理工具
	ResponseParser apiClient = null;



	/**
	 * Reports the login_success action, then hands the caller a new Bundle that holds only the
	 * token. With no app_active value the caller gets the result at once; otherwise the activation
	 * query runs first, and BundleResultCallback gets the same result bundle to finish with.
	 */
	void handleLoginResult(Bundle bundle, MsdkCallback callback) {
		postEventPlatformLoginSuccess();
		final Bundle result = new Bundle();
		result.putString("token", bundle.getString("token"));
		String appActive = bundle.getString("app_active");
		if (TextUtils.isEmpty(appActive)) {
			callback.onSuccess(result);
		} else {
			queryAppActive(appActive, new BundleResultCallback(this, callback, result));
		}
	}


	private void wrapGameCallback(MayaMsdkCallback callback) {
		gameCallback = new MayaCallbackRelay(this, callback);
	}

	private void queryAppActive(String token, final MResultCallback resultCallback) {
		apiClient.parseActivationCode(token, new QqGroupInfoCallback(this,resultCallback));
	}

	/**
	 * This static accessor lets helper classes in the package start the private activation query.
	 */
	static void queryAppActive(PlatformBase platform, String token, MResultCallback resultCallback) {
		platform.queryAppActive(token, resultCallback);
	}

	/**
	 * Checks activation for accessToken, and QqGroupCheckCallback carries the token, game key and
	 * qqgroup on to the result.
	 */
	final void postWithCallback(String accessToken, String gameKey, String qqgroup, MResultCallback responseCallback) {
		httpClient.checkActive(accessToken, false, new QqGroupCheckCallback(this, responseCallback, accessToken, gameKey, qqgroup));
	}

	/**
	 * Trimming acts on the caller's own map, which is then turned into JSON and submitted under
	 * the action type.
	 */
	void postJson(String type, HashMap<String, String> params) {
		MCommonUtil.mapToMapTrim(params);
		httpClient.submitRoleInfo(type, mapToJson(params), false);
	}

	/**
	 * Builds a flat JSON object of string values, and a null or empty map gives "". For example,
	 * {role_id=7} gives {"role_id":"7"}. A JSONException on one key is printed and that key is
	 * skipped. Keys follow HashMap order, which is not fixed.
	 */
	public static String mapToJson(HashMap<String, String> map) {
		if (map == null || map.isEmpty()) {
			return "";
		}
		Iterator<String> iterator = map.keySet().iterator();
		JSONObject jsonObject = new JSONObject();
		while (iterator.hasNext()) {
			String key;
			try {
				key = iterator.next();
				jsonObject.put(key, map.get(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return jsonObject.toString();
	}

	@Override
	public void doExitGame(Context context) {
		


		// The new path always shows the exit dialog.
		if (isNewSdk()) {
			MViewUtil.showAndoridExit(context, new ExitDialogCallback(this));
		} else {
			// On the old path, a bean with showExit 1 lets the platform run its own exit; a null
			// bean or any other value falls back to the exit dialog with ExitGameCallback.
			if (bean != null && bean.getShowExit() == 1){
				platform.mExitGame(context);
			}else{
				MViewUtil.showAndoridExit(context, new ExitGameCallback(this, context));
			}
		}
	}


	@Override
	public void doInit(Context context, String gameKey, MayaMsdkCallback callback) {
		sendLog("doInit");

		// The context must be stored before isNewSdk below, because isNewSdk reads config through
		// it.
		this.context = context;
		userSwitched = false;
		 
		
		httpClient = new RequestSender(context);
		apiClient = new ResponseParser(context);
		wrapGameCallback(callback);
		if (isNewSdk()) {
			sendLog("init s");
			doInitS(context);
		} else {
			sendLog("init m");
			platform.mInit(context);
		}
	}

	/**
	 * Synchronized so that concurrent lazy inits from the S methods don't interleave. It registers
	 * the init, logout and switch callbacks on the singleton.
	 */
	public synchronized void doInitS(Context context) {
		sdk = SdkManager.getInstance();

		// The game key comes from MConfigManager, not from doInit's gameKey argument.
		String gameKey = MConfigManager.getGameKey(context);
		 
		sdk.init(context, gameKey, new InitResultCallback(this));
		sdk.setUserLogoutCallback(new LogoutResultCallback(this));
		sdk.setUserSwitchCallback(new UserSwitchResultCallback(this));
	}

	public void exitGameS(Context context) {
		// sdk is null until doInitS runs, so the first use creates it here; the other S methods
		// follow the same rule.
		if (sdk == null) {
			doInitS(context);
		}
		sdk.userExit(context, new ExitCallback(this));
	}
 
	public void handleLoginAndSwitchCallbackBundle(boolean isSwitch, Bundle bundle) {
		if (isSwitch) {
			gameCallback.onUserSwitchSuccess(bundle);
		} else {
			gameCallback.onLoginSuccess(bundle);
		}
	}

	/**
	 * A cancel uses the fixed constant for the flow rather than a free message.
	 */
	public void handleLoginAndSwitchCallbackCancel(boolean isSwitch) {
		if (isSwitch) {
			gameCallback.onUserSwitchFail(MsdkConstant.CALLBACK_SWITCH_CANCEL);
		} else {
			gameCallback.onLoginFail(MsdkConstant.CALLBACK_LOGIN_CANCEL);
		}
	}

	public void handleLoginAndSwitchCallbackFail(boolean isSwitch, String msg) {
		if (isSwitch) {
			gameCallback.onUserSwitchFail(msg);
		} else {
			gameCallback.onLoginFail(msg);
		}
	}

	/**
	 * The value is read on each call rather than cached, so a config change takes effect on the
	 * next call; it is read twice, once for the log.
	 */
	public boolean isNewSdk() {
		sendLog("isNewSdk=" + MConfigManager.getIsNewLogin(context));
		return MConfigManager.getIsNewLogin(context);
	}

	/**
	 * True only for a non-null bean whose getSdk() is 101 or 103; userPay sends these to the SDK
	 * pay route.
	 */
	public boolean isOldSdk() {
		return bean != null && (bean.getSdk() == 101 || bean.getSdk() == 103);
	}

	public void mLoginSuccess(String accessToken, MLoginCallback callback) {
		apiClient.parseCodeResponse(accessToken, new LoginHttpCallback(this, callback));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		sendLog("onActivityResult()");
		// Lifecycle events reach the platform only on the old path; on the new path they are
		// logged and dropped, and the same rule holds for each lifecycle method below.
		if (!isNewSdk()) {
			platform.mOnActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		sendLog("onConfigurationChanged()");
		if (!isNewSdk()) {
			platform.mOnConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onDestroy() {
		sendLog("onDestroy()");
		if (!isNewSdk()) {
			platform.mOnDestroy();
		}
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		sendLog("onNewIntent()");
		if (!isNewSdk()) {
			platform.mOnNewIntent(newIntent);
		}
	}

	@Override
	public void onPause() {
		sendLog("onPause()");
		if (!isNewSdk()) {
			platform.mOnPause();
		}

	}

	@Override
	public void onRestart() {
		sendLog("onRestart()");
		if (!isNewSdk()) {
			platform.mOnRestart();
		}

	}

	@Override
	public void onResume() {
		sendLog("onResume()");
		if (!isNewSdk()) {
			platform.mOnResume();
		}
	}

	@Override
	public void onStart() {
		sendLog("onStart()");
		if (!isNewSdk()) {
			platform.mOnStart();
		}
	}

	@Override
	public void onStop() {
		sendLog("onStop()");
		if (!isNewSdk()) {
			platform.mOnStop();
		}
	}

	/**
	 * Uses httpClient, so doInit must have run.
	 */
	public void postEventPlatformLoginSuccess() {
		String action = "login_success";       //登陆成功后渠道回调
		
		httpClient.reportAction(action);
	}

	@Override
	public void roleChangeName(HashMap<String, String> params) {
		sendLog("roleUpdate");
		if (!isNewSdk()) {
			// Role calls act only on the old path: they store the params, save each role field,
			// post the params as JSON, then notify the platform. A rename is forwarded without the
			// create-time check that the other role calls make.
			roleInfo = params;
			updateRoleInfos(params);
			postJson(MsdkConstant.SUBMIT_ACTION_ROLE_CHANGENAME, params);
			platform.mRoleUpdate(params);
		}
	}

	@Override
	public void roleCreate(HashMap<String, String> params) {
		sendLog("roleCreate");
		if (!isNewSdk()) {
			roleInfo = params;
			updateRoleInfos(params);
			postJson(MsdkConstant.SUBMIT_ACTION_ROLE_CREATE, params);
			// The platform is told only when the create-time field is non-empty; otherwise a toast
			// is shown, and the JSON report above has already been sent.
			if (!TextUtils.isEmpty(params.get(MsdkConstant.SUBMIT_TIME_CREATE))) {
				platform.mRoleCreate(params);
			} else {
				MViewUtil.showToast(context, "角色创建时间不能为空");
			}
		}
	}

	@Override
	public void roleEnterGame(HashMap<String, String> params) {
		sendLog("roleEnterGame");
		if (!isNewSdk()) {
			roleInfo = params;
			updateRoleInfos(params);
			postJson(MsdkConstant.SUBMIT_ACTION_ROLE_ENTERGAME, params);
			if (!TextUtils.isEmpty(params.get(MsdkConstant.SUBMIT_TIME_CREATE))) {
				platform.mRoleEnterGame(params);
			} else {
				MViewUtil.showToast(context, "角色创建时间不能为空");
			}
		}
	}

	@Override
	public void roleLevelUp(HashMap<String, String> params) {
		sendLog("roleUpgrade");
		if (!isNewSdk()) {
			roleInfo = params;
			updateRoleInfos(params);
			postJson(MsdkConstant.SUBMIT_ACTION_ROLE_UPLEVEL, params);
			if (!TextUtils.isEmpty(params.get(MsdkConstant.SUBMIT_TIME_CREATE))) {
				platform.mRoleUpgrade(params);
			} else {
				MViewUtil.showToast(context, "角色创建时间不能为空");
			}
		}
	}

	/**
	 * context must be an Activity; anything else makes the cast throw ClassCastException.
	 */
	public void runOnUiThread(Context context, Runnable action) {
		Activity activity = (Activity) context;
		activity.runOnUiThread(action);
	}

	public void sendLog(String str) {
		MLog.warn("Platform", str);
	}

	@Override
	public void serverSelect(HashMap<String, String> params) {
		sendLog("roleCreate");
		// A server choice is only posted as JSON; the platform is not told.
		if (!isNewSdk()) {
			postJson(MsdkConstant.SUBMIT_ACTION_SERVER_SELECT, params);
		}
	}

	public void setPlatform(PlatformCore platform) {
		this.platform = platform;
	}

	/**
	 * Each role field is read by its fixed key and saved through MConfigManager, so a missing key
	 * passes null to its setter. A null map is ignored.
	 */
	public void updateRoleInfos(HashMap<String, String> params) {
		if (params != null) {
			MConfigManager.setRoleId(context, params.get("role_id"));
			MConfigManager.setRoleName(context, params.get("role_name"));
			MConfigManager.setRoleLevel(context, params.get("role_level"));
			MConfigManager.setRoleServerId(context, params.get("server_id"));
			MConfigManager.setRoleServerName(context, params.get("server_name"));
			MConfigManager.setRoleVip(context, params.get("role_vip"));
			MConfigManager.setRolePartyName(context, params.get("role_partyname"));
			MConfigManager.setRoleBalance(context, params.get("role_balance"));
			MConfigManager.setRoleExtra(context, params.get("role_extra"));
		}
	}

	@Override
	public void userLogin(Context context) {
		sendLog("userLogin");
		// Once userSwitched is true, login requests go through userSwitch instead.
		if (!userSwitched) {
			// A null context only logs, and no callback fires.
			if (context == null) {
				sendLog("login,context is null.");
				
			} else if (isNewSdk()) {
				sendLog("login-s");
				userLoginS(context);
				
			} else {
				sendLog("login-m");
				platform.mUserLogin(context);
			}
		} else {
			userSwitch(context);
		}
	}

	public void userLoginS(Context context) {
		if (sdk == null) {
			doInitS(context);
		}
		sdk.userLogin(context, new LoginVerifyCallback(this));
	}

	@Override
	public void userPay(final Context context, final HashMap<String, String> params) {
		sendLog("userPay");
		// Pays at once unless money is exactly "0" and showMoneySelect is true. So "6", "0.00" or
		// a missing key pay directly, and "0" opens the selector.
		if (params != null) {
			String money = (params.get("money"));
			if (!"0".equals(money) || !showMoneySelect) {// 金额不为0或者不显示面额，直接支付
				// With neither the old SDK ids nor the new flag, the order is created over HTTP
				// with extraParam, and PayOrderHttpCallback takes the response.
				if (!isOldSdk() && !isNewSdk()) {
					sendLog("userPay-m");
					httpClient.createOrder(params, extraParam, true, new PayOrderHttpCallback(this, params, context));
				} else {
					// sdk支付
					sendLog("userPay-s");
					userPayS(context, params);
					
				}
			} else {// 显示面额弹窗
				// MoneySelectCallback is built with the original params and context to handle the
				// selector's result.
				MoneySelectDialog dialog = new MoneySelectDialog(context);
				dialog.setMoneyCallback(new MoneySelectCallback(this, params, context));
				dialog.show();
			}
		} else {
			gameCallback.onPayFail("支付参数为空");
		}
	}

	/**
	 * Copies fixed order and role keys from params into PayInfo, so missing keys become null
	 * fields; the order number is also kept so it can be returned as moid on success.
	 */
	public void userPayS(Context context, HashMap<String, String> params) {
		if (sdk == null) {
			doInitS(context);
		}
		String moid = params.get("order_no");
		PayInfo payInfo = new PayInfo();
		payInfo.setMoney(params.get("money"));
		payInfo.setOrderNo(params.get("order_no"));
		payInfo.setOrderName(params.get("order_name"));
		payInfo.setOrderExt(params.get("order_ext"));
		payInfo.setRoleId(params.get("role_id"));
		payInfo.setRoleName(params.get("role_name"));
		payInfo.setRoleLevel(params.get("role_level"));
		payInfo.setServerId(params.get("server_id"));
		payInfo.setServerName(params.get("server_name"));
		sdk.userPay(context, payInfo, new SdkPayResultCallback(this, moid));
	}

	@Override
	public void userSwitch(Context context) {
		sendLog("userSwitch");
		if (isNewSdk()) {
			userSwitchS(context);
		} else {
			this.platform.mUserSwitch(context);
		}
	}

	public void userSwitchS(Context context) {
		if (sdk == null) {
			doInitS(context);
		}
		sdk.userSwitch(context, new UserSwitchVerifyCallback(this));
	}
}
