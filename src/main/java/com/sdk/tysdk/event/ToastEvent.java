package com.sdk.tysdk.event;

public class ToastEvent {
    public String msg;

    public ToastEvent(String msg) {
        this.msg = msg;
    }
}
