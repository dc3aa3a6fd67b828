/*
 * Stand-in for the SwiftPass (威富通) payment SDK, which no registry serves: the trade type constant.
 */
package com.switfpass.pay;

public class MainApplication {
    public static final String PAY_WX_WAP = "pay.weixin.wappay";
}
