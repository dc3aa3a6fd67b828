/*
 * Holds a rate and a list of payment-method keys, and reports whether each of four fixed keys
 * appears in that list through isCan.
 */
package com.sdk.tysdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public final class TYGameRateData implements Serializable {

    private final String ZFB = "alipay";
    private final String WX = "officialweixin";
    private final String WFT = "weixin";
    private final String YB = "gamepay";

    public float rate;
    public List<String> payway;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public List<String> getPayway() {
        return payway;
    }

    public void setPayway(List<String> payway) {
        this.payway = payway;
    }

    public boolean canZFB() {
        return isCan(ZFB);
    }

    public boolean canWX() {
        return isCan(WX);
    }

    public boolean canYB() {
        return isCan(YB);
    }

    public boolean canWFT() {
        return isCan(WFT);
    }

    /**
     * False when payway is null; matching is exact and case-sensitive, and null entries are
     * harmless since equals is called on the key, e.g. [null, "alipay"] makes canZFB true.
     */
    private boolean isCan(String s) {
        if (payway == null) return false;
        if (TextUtils.isEmpty(s)) return false;
        for (String ss : payway) {
            if (s.equals(ss)) {
                return true;
            }
        }
        return false;
    }
}
