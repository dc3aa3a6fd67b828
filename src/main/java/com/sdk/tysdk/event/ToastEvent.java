package com.sdk.tysdk.event;

public class ToastEvent {
    public String msg;
}
