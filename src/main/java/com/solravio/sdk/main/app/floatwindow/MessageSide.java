package com.solravio.sdk.main.app.floatwindow;

public enum MessageSide {
    LEFT, RIGHT
}
