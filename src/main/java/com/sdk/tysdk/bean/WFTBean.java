/*
 * Serializable holder pairing an order number and an amount, both strings, with a nested
 * WFTInfoData in spayconfig; the getters and setters only read and assign the references, with no
 * checks.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;

public class WFTBean implements Serializable {

    private String order_no;
    private String payamount;
    private WFTInfoData spayconfig;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public WFTInfoData getSpayconfig() {
        return spayconfig;
    }

    public void setSpayconfig(WFTInfoData spayconfig) {
        this.spayconfig = spayconfig;
    }

}
