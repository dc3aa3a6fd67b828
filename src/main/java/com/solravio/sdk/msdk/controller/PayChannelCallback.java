/*
 * Last server step of a payment, routing by the order type the server returned. Type "new" shows
 * the web pay dialog, filled from the game's order params plus the server order number, and its
 * outcome returns through PayResultCallback. Any other type, null included, adds the server fields
 * to the params and hands the order to the platform's mUserPay. The three outer hops reach the
 * controller through PayOrderVerifyCallback and PayOrderHttpCallback.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.m.interfaces.MsdkCallback;
import com.solravio.sdk.m.utils.WebDialogUtil;
import com.solravio.sdk.core.http.UrlConfig;

import java.util.HashMap;

/** PayChannelCallback — routes the order by its type */
class PayChannelCallback implements MsdkCallback {

    final PayOrderVerifyCallback outer;
    private final HashMap<String, String> params;
    private final Context context;

    PayChannelCallback(PayOrderVerifyCallback verifyCb, HashMap<String, String> params, Context context) {
        this.outer = verifyCb;
        this.params = params;
        this.context = context;
    }

    @Override
    public void onSuccess(Bundle data) {
        String orderNo = data.getString("no");
        String type = data.getString("type");
        String cchData = data.getString("cch_data");
        String url = data.getString("url");

        if ("new".equals(type)) {
            // "new" type → pay dialog at the given url (or the default pay url)
            PayInfo payInfo = new PayInfo();
            payInfo.setMoney(params.get("money"));
            payInfo.setOrderNo(params.get("order_no"));
            payInfo.setOrderName(params.get("order_name"));
            payInfo.setOrderExt(params.get("order_ext"));
            payInfo.setRoleId(params.get("role_id"));
            payInfo.setRoleName(params.get("role_name"));
            payInfo.setRoleLevel(params.get("role_level"));
            payInfo.setServerId(params.get("server_id"));
            payInfo.setServerName(params.get("server_name"));
            payInfo.setOrderNoM(orderNo);
            // setOrderExtM always gets an empty string on this path; cch_data is read but used
            // only by the platform branch.
            payInfo.setOrderExtM("");

            // A null or empty url falls back to UrlConfig.payCenterUrl.
            String payUrl = TextUtils.isEmpty(url) ? UrlConfig.payCenterUrl : url;
            // The dialog uses the controller's context, whereas the platform branch below uses the
            // context passed in with the order.
            WebDialogUtil.showPayDialog(outer.outer.outer.context, payUrl, payInfo,
                    new PayResultCallback(this));
        } else {
            // Otherwise → pass to platform
            params.put("order_no_m", orderNo);
            // The shared params map is modified in place before the platform receives it.
            params.put("order_cch_data", cchData);
            outer.outer.outer.platform.mUserPay(context, params);
        }
    }

    @Override
    public void onFail(String msg) {
        outer.outer.outer.gameCallback.onPayFail(msg);
    }
}
