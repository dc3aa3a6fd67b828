package com.sdk.tysdk.interfaces;

public interface SwitchUserCallBack {
    void onSwitch();
}
