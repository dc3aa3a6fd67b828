package com.sdk.tysdk.bean;

public class RealNameInfo {
    private String realName;
    private String realNameID;

    public RealNameInfo(String realName, String realNameID) {
        this.realName = realName;
        this.realNameID = realNameID;
    }

    public String getRealName() {
        return realName;
    }

    public String getRealNameID() {
        return realNameID;
    }
}
