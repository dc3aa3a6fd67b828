package com.solravio.sdk.s.core.interfaces;

import android.content.Context;

import com.solravio.sdk.framework.interfaces.ResultCallback;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.pay.PayInfo;

import java.util.HashMap;

/**
 * sdk接口
 */
public interface SdkInterface {

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param appId
	 * @param initcallback
	 */
	void init(Context context, String appId, ResultCallback initcallback);

	/**
	 * The callback setters take no Context. The action methods below all take one, except
	 * userLogout.
	 */
	void setUserLogoutCallback(SdkResultCallback callback);

	void setUserSwitchCallback(SdkResultCallback callback);

	/**
	 * 登录用户
	 * 
	 * @param context
	 * @param callback
	 *            回调方法
	 */
	void userLogin(Context context, SdkResultCallback callback);

	/**
	 * 支付
	 * 
	 * @param context
	 * @param payInfo
	 * @param callback
	 *            回调方法
	 */
	void userPay(Context context, PayInfo payInfo, SdkResultCallback callback);

	/**
	 * 上传游戏角色信息
	 * 
	 * @param roleInfo
	 */
	void submitRoleInfo(HashMap<String, String> roleInfo);

	/**
	 * 用户退出
	 * 
	 * @param context
	 * @param callback
	 */
	void userExit(Context context, SdkResultCallback callback);

	/**
	 * 用户切换账号
	 * 
	 * @param context
	 * @param callback
	 */
	void userSwitch(Context context, SdkResultCallback callback);

	/**
	 * 注销账号
	 */
	void userLogout();

	/**
	 * 游戏暂停时调用
	 */
	void onPause();

	/**
	 * 游戏恢复时调用
	 */
	void onResume();

	/**
	 * 游戏停止时调用
	 */
	void onStop();
}
