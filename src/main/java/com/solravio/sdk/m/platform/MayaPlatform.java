/*
 * Platform adapter on PlatformCore that forwards init, login, switch and exit directly to the
 * inherited helpers ending in S. For stop, resume, pause and destroy it runs the base handler
 * first and then forwards to the sdk object; destroy logs a message and then tears down the float
 * window through sdk.
 */
package com.solravio.sdk.m.platform;

import android.content.Context;

import com.solravio.sdk.msdk.controller.PlatformCore;

public class MayaPlatform extends PlatformCore {

    @Override
    public void mInit(Context mActivity) {
        doInitS(mActivity);
    }

    @Override
    public void mUserLogin(Context mActivity) {
        userLoginS(mActivity);
    }

    @Override
    public void mUserSwitch(Context mActivity) {
        userSwitchS(mActivity);
    }

    @Override
    public void mExitGame(Context mActivity) {
        exitGameS(mActivity);
    }

    @Override
    public void onStop() {
        // Base lifecycle work runs before the sdk call in each of these four overrides.
        super.onStop();
        sdk.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendLog("SJoy平台销毁悬浮窗服务");
        sdk.destroyFloatWindow(context);
    }

}
