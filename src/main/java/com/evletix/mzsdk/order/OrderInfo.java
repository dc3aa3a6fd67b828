package com.evletix.mzsdk.order;

import org.json.JSONObject;

/**
 * 订单服务器返回的订单信息
 */
public class OrderInfo {
    private String orderID;
    private JSONObject reserved;
    private String url;
    private int payType;

    public OrderInfo(String orderID, JSONObject reserved, String url, int payType) {
        this.orderID = orderID;
        this.reserved = reserved;
        this.url = url;
        this.payType = payType;
    }

    public String getOrderID() {
        return orderID;
    }
}
