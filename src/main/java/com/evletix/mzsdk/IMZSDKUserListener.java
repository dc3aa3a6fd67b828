package com.evletix.mzsdk;

import com.evletix.mzsdk.verify.MZToken;

/**
 * Receives user-account events: login success with an extension string or failure with a code and
 * message, account switches, logout, anti-addiction query status and the real-name registration
 * outcome; onAuthResult is deprecated.
 */
public interface IMZSDKUserListener {
  public void onLoginSuccess(String extension);

  public void onLoginFail(int code, String msg);

  //用户切换账号
  public void onSwitchAccount();

  //用户切换账号（带账号信息）
  public void onSwitchAccount(String accountInfo);
  
  //用户登出
  public void onLogout();

  //查询防沉迷结果回调
  public void onQueryAntiAddiction(int status);

  //实名注册结果回调
  public void onRealNameRegister(boolean isSuccess);
  
  @Deprecated
  void onAuthResult(MZToken token);

}
