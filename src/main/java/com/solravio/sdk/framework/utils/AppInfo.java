package com.solravio.sdk.framework.utils;

public class AppInfo {
    private final String versionName;
    private final int versionCode;

    AppInfo(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
