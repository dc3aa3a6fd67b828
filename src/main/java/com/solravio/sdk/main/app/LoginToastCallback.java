/*
 * Shows the outcome of the login request in a short toast. Cancel and fail show the message.
 * Success lists the uid, uname, vname and token strings from the result Bundle, and a missing key
 * prints as null.
 */
package com.solravio.sdk.main.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class LoginToastCallback implements SdkResultCallback {
    final LoginRunnable runnable;

    LoginToastCallback(LoginRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel(String msg) {
        Toast.makeText(this.runnable.clickListener.activity, "cancel:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this.runnable.clickListener.activity, "fail:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Bundle msg) {
        Toast.makeText(this.runnable.clickListener.activity, "登录或者注册成功\n uid: " + msg.getString("uid") + "\n uname: " + msg.getString("uname") + "\n vname: " + msg.getString("vname") + "\n token: " + msg.getString("token"), Toast.LENGTH_SHORT).show();
    }
}
