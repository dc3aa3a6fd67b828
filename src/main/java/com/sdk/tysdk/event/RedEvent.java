package com.sdk.tysdk.event;

public class RedEvent {
    public boolean isShow;

    public RedEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
