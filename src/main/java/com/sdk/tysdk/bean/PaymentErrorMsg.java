package com.sdk.tysdk.bean;

public class PaymentErrorMsg {
    public int code;
    public String msg;
    public double money;

    public PaymentErrorMsg(int code, String msg, double money) {
        this.code = code;
        this.msg = msg;
        this.money = money;
    }
}
