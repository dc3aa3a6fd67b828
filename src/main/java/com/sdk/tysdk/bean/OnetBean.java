package com.sdk.tysdk.bean;

/**
 * 服务器返回 {"result":{...}} 或 {"error":{...}}
 */
public class OnetBean {
    private OnetResult result;
    private OnetError error;

    public OnetResult getResult() {
        return result;
    }

    public OnetError getError() {
        return error;
    }
}
