package com.sdk.tysdk.event;

public class VerEvent {
    public String url;

    public VerEvent(String url) {
        this.url = url;
    }
}
