package com.sdk.tysdk.interfaces;

public interface PayPassCallBack {
    void pay(String pass);
    void forget();
}
