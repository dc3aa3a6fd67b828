package com.sdk.tysdk.interfaces;

public interface OnFloatViewClickListener {
    void onClick();
}
