/*
 * One listener for all SDK events: init, login, account switch, logout, pay, authentication and a
 * generic code-plus-message result.
 */
package com.evletix.mzsdk;

import com.evletix.mzsdk.verify.MZToken;

public interface IMZSDKListener {
    void onInitResult(InitResult result);

    void onLoginResult(String msg);

    void onSwitchAccount();

    void onSwitchAccount(String accountInfo);

    void onLogout();

    void onPayResult(PayResult result);

    void onResult(int what, String msg);

    void onAuthResult(MZToken token);
}
