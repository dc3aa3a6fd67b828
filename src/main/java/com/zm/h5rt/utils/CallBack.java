package com.zm.h5rt.utils;

public interface CallBack {
    void deal(int code, String msg);
}
