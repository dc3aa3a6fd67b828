package com.sdk.tysdk.interfaces;

public interface InitSDKListener {
    void onSuccess();
}
