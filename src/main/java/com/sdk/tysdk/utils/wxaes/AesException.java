package com.sdk.tysdk.utils.wxaes;

public class AesException extends Exception {

    public AesException(Throwable cause) {
        super(cause);
    }
}
