package com.sdk.tysdk.bean;

/**
 * 服务器返回的结果 {"stringData":"AES加密的json"}
 */
public class OnetResult {
    private String stringData;

    public String getStringData() {
        return stringData;
    }
}
