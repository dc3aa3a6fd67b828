/*
 * Second contract with the same shape as MsdkInterface, but with m-prefixed names. It has
 * lifecycle hooks and an mInit that takes only a Context, with no game key or callback. It also
 * has login, switch, pay and exit, plus role create, enter, upgrade and update events passed as
 * string maps. It has no server-select or rename method.
 */
package com.solravio.sdk.m.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;

public interface MsdkInterfaceExpand {

	public void mOnResume();

	public void mOnStop();

	public void mOnRestart();

	public void mOnStart();

	public void mOnPause();

	public void mOnNewIntent(Intent intent);

	public void mOnConfigurationChanged(Configuration newConfig);

	public void mOnDestroy();

	public void mOnActivityResult(int requestCode, int resultCode, Intent data);

	public void mInit(Context context);

	public void mUserLogin(Context context);

	public void mUserSwitch(Context context);

	public void mUserPay(Context context,HashMap<String, String> payParam);

	public void mRoleCreate(HashMap<String, String> roleParam);

	public void mRoleEnterGame(HashMap<String, String> roleParam);

	public void mRoleUpgrade(HashMap<String, String> roleParam);

	public void mRoleUpdate(HashMap<String, String> roleParam);

	public void mExitGame(Context context);

}
