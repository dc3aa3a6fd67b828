/*
 * Receives the result of the switch that UserLogoutCallback starts after a successful logout, and
 * reaches the activity through that parent. Cancel and fail toast the message with a logout
 * prefix. Success toasts the uid, uname, vname and token from the Bundle, with a missing key
 * printed as null.
 */
package com.solravio.sdk.main.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class SwitchLogoutResultCallback implements SdkResultCallback {
    final UserLogoutCallback parent;
    
    SwitchLogoutResultCallback(UserLogoutCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(this.parent.activity, "logout cancel:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this.parent.activity, "logout fail:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Bundle msg) {
        Toast.makeText(this.parent.activity, "主动切换帐号成功\n uid: " + msg.getString("uid") + "\n uname: " + msg.getString("uname") + "\n vname: " + msg.getString("vname") + "\n token: " + msg.getString("token"), Toast.LENGTH_SHORT).show();
    }
}
