package com.solravio.sdk.m;

import android.os.Bundle;

public interface MayaMsdkCallback {
	public void onInitSuccess();
	public void onInitFail(String msg);
	public void onLoginSuccess(Bundle bundle);
	public void onLoginFail(String msg);
	public void onUserSwitchSuccess(Bundle bundle);
	public void onUserSwitchFail(String msg);
	public void onLogoutSuccess();
	public void onLogoutFail(String msg);
	public void onPaySuccess(Bundle bundle);
	public void onPayFail(String msg);
	public void onExitGameSuccess();
	public void onExitGameFail();
}
