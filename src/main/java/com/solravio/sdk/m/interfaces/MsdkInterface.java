/*
 * Contract an SDK implementation fulfils for the game. It has hooks named after the Android
 * Activity lifecycle callbacks, taking the same arguments. It also covers initialization with a
 * game key and a MayaMsdkCallback, login and account switch, payment, role and server-selection
 * reports, and exit. Payment and role events carry their details as string-to-string maps, so the
 * expected keys are agreed between implementers and callers, not fixed by this type.
 */
package com.solravio.sdk.m.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.solravio.sdk.m.MayaMsdkCallback;

import java.util.HashMap;

public interface MsdkInterface{

	public void onResume();

	public void onStop();

	public void onRestart();

	public void onStart();

	public void onPause();

	public void onNewIntent(Intent intent);

	public void onDestroy();

	public void onConfigurationChanged(Configuration newConfig);

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void doInit(Context context, String gameKey, MayaMsdkCallback callback);

	public void userLogin(Context context);

    public void userSwitch(Context context);

    public void userPay(Context context,HashMap<String, String> params);

    public void roleCreate(HashMap<String, String> params);

	public void roleEnterGame(HashMap<String, String> params);

	public void roleLevelUp(HashMap<String, String> params);

	public void roleChangeName(HashMap<String, String> params);

	public void serverSelect(HashMap<String, String> params);

	public void doExitGame(Context context);

}
