package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.MayaMsdkCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;

/**
 * MayaCallbackRelay — forwards platform callbacks to the given MayaMsdkCallback.
 *
 * Behavior:
 * - Exit game success: reports "exitGame" with the stored role data, if any
 * - Logout success: sets userSwitched=true
 * - While userSwitched is set, user switch results are reported as login results
 *   (a switch success clears the flag)
 */
class MayaCallbackRelay implements MayaMsdkCallback {

    final PlatformBase outer;
    private final MayaMsdkCallback callback;

    MayaCallbackRelay(PlatformBase controller, MayaMsdkCallback callback) {
        this.outer = controller;
        this.callback = callback;
    }

    @Override
    public void onExitGameFail() {
        callback.onExitGameFail();
    }

    @Override
    public void onExitGameSuccess() {
        // Report the exit with the stored role data first
        if (outer.roleInfo != null) {
            // Posted before the game hears of the exit. With no stored role data, nothing is
            // posted.
            outer.postJson(MsdkConstant.SUBMIT_ACTION_ROLE_EXITGAME, outer.roleInfo);
        }
        callback.onExitGameSuccess();
    }

    @Override
    public void onInitFail(String msg) {
        callback.onInitFail(msg);
    }

    @Override
    public void onInitSuccess() {
        callback.onInitSuccess();
    }

    @Override
    public void onLoginFail(String msg) {
        callback.onLoginFail(msg);
    }

    @Override
    public void onLoginSuccess(Bundle data) {
        callback.onLoginSuccess(data);
    }

    @Override
    public void onLogoutFail(String msg) {
        callback.onLogoutFail(msg);
    }

    @Override
    public void onLogoutSuccess() {
        // Set before forwarding, so any switch result that follows, even one raised inside the
        // game's logout handler, is reported as a login.
        outer.userSwitched = true;
        callback.onLogoutSuccess();
    }

    @Override
    public void onPayFail(String msg) {
        callback.onPayFail(msg);
    }

    @Override
    public void onPaySuccess(Bundle data) {
        callback.onPaySuccess(data);
    }

    @Override
    public void onUserSwitchFail(String msg) {
        // A failed switch leaves the flag set, so the next switch result is still reported as a
        // login.
        if (outer.userSwitched) {
            callback.onLoginFail(msg);
        } else {
            callback.onUserSwitchFail(msg);
        }
    }

    @Override
    public void onUserSwitchSuccess(Bundle data) {
        if (outer.userSwitched) {
            // Cleared before forwarding, so only the first successful switch after a logout
            // becomes a login.
            outer.userSwitched = false;
            callback.onLoginSuccess(data);
        } else {
            callback.onUserSwitchSuccess(data);
        }
    }
}
