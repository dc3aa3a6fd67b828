package com.sdk.tysdk.event;

public class OrientationChange {
    public boolean tag;
}
