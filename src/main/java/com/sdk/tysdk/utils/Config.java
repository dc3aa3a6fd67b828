package com.sdk.tysdk.utils;

public final class Config {
    public static String TYY_BASE_URL = "http://sdk.tianyu.gamesdk.example";
    public static String TYY_BASE_APPID = "1";
}
