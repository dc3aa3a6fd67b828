package com.sdk.tysdk.interfaces;

import android.app.Activity;

import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.bean.TYParam;
import com.sdk.tysdk.bean.TYPayParam;

import org.json.JSONObject;

/**
 * 对外提供 SDK接口
 */
public interface ITYApi {

    /**
     * 获取 SDK 版本号
     *
     * @return
     */
    String getSDKVer();


    /**
     * 初始化 (应用初次拉起到玩家手上时调用)
     *
     * @param act
     * @param _param  参数对象
     * @param _listen 初始化回调
     */
    void initSDK(Activity act, TYParam _param, boolean isLandscape, InitSDKListener _listen);

    /**
     * 初始化 (应用初次拉起到玩家手上时调用)  默认旋转模式
     *
     * @param act
     * @param _param  参数对象
     * @param _listen 初始化回调
     */
    void initSDK(Activity act, TYParam _param, InitSDKListener _listen);

    /**
     * 登录接口
     *
     * @param act
     * @param _listen          登录成功的回调
     * @param needLogoutCallBack 需要退出到登录界面时的回调
     */
    void Login(final Activity act, final OnLoginListener _listen,
               NeedLogoutCallBack needLogoutCallBack);

    /**
     * 用户登出接口
     *
     * @param act
     */
    void LogOut(final Activity act, final UserLoginOutFinishCallBack lo);


    /**
     * 支付接口
     *
     * @param act             当前activity
     * @param _param          参数
     * @param onPaymentListen 支付的回调， 回调中的状态表示当前支付的结果
     */
    void Pay(final Activity act, final TYPayParam _param,
             final OnPaymentListener onPaymentListen);


    /**
     * 切换用户
     *
     * @param act
     */
    void switchUser(Activity act, SwitchUserCallBack _switchUserCallBack);


    /**
     * 设置区服信息
     *
     * @param serverID
     */
    void setServerID(String serverID);

    /**
     * 退出
     */
    void exit(Activity act);

    /**
     * 游戏退出 执行 preExit  cp 实现自己的退出界面  如果没有实现自己的退出界面 可以使用  exit(Activity act) 进行退出
     *
     * @param act
     */
    void preExit(Activity act);

    /**
     * 判断初始化成功 否
     */
    boolean isInit();

    /**
     * 判断玩家是否已经登录
     *
     * @return true:已经登陆 ; false:未登录
     */
    boolean isLogin();

    /**
     * 显示平台悬浮窗
     */
    void showFloatView(Activity act);

    /**
     * 隐藏平台悬浮窗
     */
    void removeFloatView(Activity act);

    /**
     * 是否打印平台sdk log信息
     *
     * @return
     */
    boolean isDebug();

    /**
     * Takes one on/off flag; how it is applied is left to the implementation.
     */
    void setCrashCatch(boolean iscatch);

    /**
     * 是否显示注册错误提示
     *
     * @param showregist
     */
    void setShowregistErrorMsg(boolean showregist);

    /**
     * 设置 登录失败后 是否提示错误信息
     *
     * @param showloginerror true:提示   false:不提示
     */
    void setLoginErrorMsgShow(boolean showloginerror);


    /**
     * Sets a flag that getCanLoginErrorCB reads back.
     */
    void setCanLoginErrorCB(boolean b);

    boolean getCanLoginErrorCB();

    /**
     * 设置用户信息
     */
    void setInfo(Activity act, JSONObject infomation);

    /**
     * Returns the real-name info held by the implementation.
     */
    RealNameInfo getRealNameInfo();

    /**
     * 打开用户中心
     */
    void showSDKMainView(Activity act);
}
