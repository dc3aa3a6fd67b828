package com.evletix.mzsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evletix.mzsdk.data.MZSDKData;
import com.evletix.mzsdk.utils.PhoneUtils;

import org.json.JSONObject;

/**
 * MZ SDK入口：参数来自AndroidManifest的meta-data，渠道插件的结果转给游戏的IMZSDKListener，
 * 游戏Activity的生命周期转给插件
 */
public class MZSDK {
    private static MZSDK instance;

    private Activity context;
    private PhoneUtils phoneUtils;
    private Bundle metaData;
    private SDKParams sdkParams;
    private String spUid;
    private JSONObject sdkOrderParam = new JSONObject();
    private IMZSDKListener listener;
    private IActivityCallback activityCallback;

    public static MZSDK getInstance() {
        if (instance == null) {
            instance = new MZSDK();
        }
        return instance;
    }

    public void init(Activity activity) {
        context = activity;
        phoneUtils = new PhoneUtils(activity);
        try {
            metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (metaData == null) {
            metaData = new Bundle();
        }
        sdkParams = new SDKParams(metaData);
        MZSDKData.initAreaInfo();
        MZSDKData.SubmitUserInfo();
    }

    public void setSDKListener(IMZSDKListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public PhoneUtils getPhoneUtils() {
        return phoneUtils;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public int getAppID() {
        return metaData.getInt("MZ_APPID");
    }

    public String getAppKey() {
        return sdkParams.getString("MZ_APPKEY");
    }

    public int getSDKChannel() {
        return metaData.getInt("MZ_CHANNEL");
    }

    public String getSubchannel() {
        return sdkParams.getString("MZ_SUBCHANNEL");
    }

    public String getZmSubChannelFromMeta() {
        return sdkParams.getString("ZM_SUBCHANNEL");
    }

    public int getSDKVersionCode() {
        return metaData.getInt("MZ_SDKVERSIONCODE");
    }

    public String getSpUid() {
        return spUid;
    }

    public JSONObject getSdkOrderParam() {
        return sdkOrderParam;
    }

    public void setSdkOrderParam(JSONObject sdkOrderParam) {
        this.sdkOrderParam = sdkOrderParam;
    }

    public void onInitSuccess(InitResult result) {
        listener.onInitResult(result);
    }

    public void onInitFail(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginSuccess(String result) {
        listener.onLoginResult(result);
    }

    public void onLoginFail(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onSwitchAccount(String accountInfo) {
        listener.onSwitchAccount(accountInfo);
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onPaySuccess(PayResult result) {
        listener.onPayResult(result);
    }

    public void onPayFail(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent newIntent) {
        activityCallback.onNewIntent(newIntent);
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }
}
