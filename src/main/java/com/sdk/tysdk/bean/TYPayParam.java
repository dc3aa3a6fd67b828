/*
 * Describes a payment and turns it into a query string for a web page. getPayUrl puts money first,
 * then appends each non-empty string field in fixed order, encoded with Uri.encode, and passes the
 * result to LG.e before returning it.
 */
package com.sdk.tysdk.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.sdk.tysdk.utils.LG;

import java.io.Serializable;

public final class TYPayParam implements Serializable {

    public String roleid;
    public Double money;
    public String serverid;
    public String productname;
    public String productdesc;
    public String attach;
    public String remark;


    @Override
    public String toString() {
        return "TYPayParam{" +
                "roleid='" + roleid + '\'' +
                ", money=" + money +
                ", serverid='" + serverid + '\'' +
                ", productname='" + productname + '\'' +
                ", productdesc='" + productdesc + '\'' +
                ", attach='" + attach + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    public String getPayUrl() {
        // money is not encoded; a null Double prints as "null", and 6.0 prints as "6.0", not "6".
        String param = "?money=" + money;
        // Empty or null fields are left out entirely, so roleid "a b" with serverid "" yields
        // ?money=6.0&roleid=a%20b.
        if (!TextUtils.isEmpty(roleid)) {
            param = param + "&roleid=" + Uri.encode(roleid);
        }
        if (!TextUtils.isEmpty(serverid)) {
            param = param + "&serverid=" + Uri.encode(serverid);
        }
        if (!TextUtils.isEmpty(productname)) {
            param = param + "&productname=" + Uri.encode(productname);
        }
        if (!TextUtils.isEmpty(productdesc)) {
            param = param + "&productdesc=" + Uri.encode(productdesc);
        }
        if (!TextUtils.isEmpty(attach)) {
            param = param + "&attach=" + Uri.encode(attach);
        }
        if (!TextUtils.isEmpty(remark)) {
            param = param + "&remark=" + Uri.encode(remark);
        }

        LG.e("pay web param", param);
        return param;
    }
}
