/*
 * Logout listener set on the SDK in onCreate. Failure shows a toast and cancel does nothing.
 * Success shows a toast and at once starts userSwitch with SwitchLogoutResultCallback, so a switch
 * follows every successful logout.
 */
package com.solravio.sdk.main.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class UserLogoutCallback implements SdkResultCallback {
    final MayaDemoActivity activity;

    UserLogoutCallback(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(String msg) {
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this.activity, "注销失败，无需操作", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Bundle msg) {
        Toast.makeText(this.activity, "注销成功，请重新发起登录操作.", Toast.LENGTH_SHORT).show();
        this.activity.sdk.userSwitch(this.activity, new SwitchLogoutResultCallback(this));
    }
}
