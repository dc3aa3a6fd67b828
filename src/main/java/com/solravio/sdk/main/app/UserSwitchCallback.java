/*
 * Switch listener set on the SDK in onCreate, separate from the callback that the switch button
 * passes. Cancel and fail toast the message. Success toasts the uid, uname, vname and token from
 * the Bundle, with a missing key printed as null.
 */
package com.solravio.sdk.main.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class UserSwitchCallback implements SdkResultCallback {
    final MayaDemoActivity activity;

    UserSwitchCallback(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(this.activity, "switch cancel:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this.activity, "switch fail:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Bundle msg) {
        Toast.makeText(this.activity, "切换帐号监听：成功\n uid: " + msg.getString("uid") + "\n uname: " + msg.getString("uname") + "\n vname: " + msg.getString("vname") + "\n token: " + msg.getString("token"), Toast.LENGTH_SHORT).show();
    }
}
