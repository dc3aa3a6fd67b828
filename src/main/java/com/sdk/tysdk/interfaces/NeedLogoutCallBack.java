package com.sdk.tysdk.interfaces;

public interface NeedLogoutCallBack {
    void onLoginOut();
}
