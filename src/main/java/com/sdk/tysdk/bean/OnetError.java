package com.sdk.tysdk.bean;

/**
 * 服务器返回的错误 {"code":int,"msg":String}
 */
public class OnetError extends ErrorMsg {

    public OnetError() {
        super(0, null);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
