/*
 * Serializable holder of three strings: an amount, token_id and an order number. The accessors
 * read and assign directly, so any value never set simply stays null.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;

public final class WFTData implements Serializable {

    private String payamount;
    private String token_id;
    private String order_no;


    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getToken_id() {
        return token_id;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
