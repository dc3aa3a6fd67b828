/*
 * Implements every IMZSDKListener callback with an empty body, so it can serve as a do-nothing
 * listener, or be subclassed to override only the events a caller needs, such as login or pay
 * results.
 */
package com.evletix.mzsdk;

import com.evletix.mzsdk.verify.MZToken;

public class DefaultMZSDKListener implements IMZSDKListener {

    @Override
    public void onInitResult(InitResult result) {
    }

    @Override
    public void onLoginResult(String result) {
    }

    @Override
    public void onSwitchAccount() {
    }

    @Override
    public void onSwitchAccount(String accountInfo) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onPayResult(PayResult result) {
    }

    @Override
    public void onAuthResult(MZToken token) {
    }

    @Override
    public void onResult(int what, String msg) {
    }
}
