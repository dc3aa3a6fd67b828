package com.sdk.tysdk.event;

public class OpenAppEvent {
    public int type;
    public String data;

    public OpenAppEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
