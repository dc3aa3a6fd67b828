/*
 * Shows the outcome of an account switch started from the switch button. Cancel and fail show the
 * message in a short toast. Success shows the uid, uname, vname and token from the Bundle, with
 * each missing key printed as null.
 */
package com.solravio.sdk.main.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class SwitchAccountResultCallback implements SdkResultCallback {
    final SwitchClickListener clickListener;

    SwitchAccountResultCallback(SwitchClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(this.clickListener.activity, "cancel:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this.clickListener.activity, "fail:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Bundle msg) {
        Toast.makeText(this.clickListener.activity, "主动切换帐号成功\n uid: " + msg.getString("uid") + "\n uname: " + msg.getString("uname") + "\n vname: " + msg.getString("vname") + "\n token: " + msg.getString("token"), Toast.LENGTH_SHORT).show();
    }
}
