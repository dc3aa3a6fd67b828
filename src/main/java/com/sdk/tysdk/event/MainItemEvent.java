package com.sdk.tysdk.event;

public class MainItemEvent {
    public String title;
    public String url;

    public MainItemEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
