package com.sdk.tysdk.interfaces;

public interface InitSDKNetListener {
    void onStatusChanged(int status);
}
