/*
 * Carries the settings returned when the SDK initializes, as public serializable fields, with
 * helpers that turn them into decisions. needUpdata, needSM and payCanWeb each compare one int
 * flag with 1, so 0 or any other value reads as off; getPayUrl joins payurl with three query
 * parameters.
 */
package com.sdk.tysdk.bean;

import java.io.Serializable;
import java.util.List;

public class NewInitSdkBean implements Serializable {

    public GameNewInfo gameinfo;

    public String tyyappdownloadurl;
    public String packageurl;
    public int update;
    public int hasidcard;
    public String payurl;
    public String jifenjieshao;
    public String vipjieshao;
    public String paygame;
    public String paytianyubi;
    public String getpassword;
    public String getpaypassword;
    public String realname;
    public String reginfo;
    public List<IndexconfigBean> indexconfig;
    public List<IndexconfigBean> backconfig;
    public List<ADListBean> adlist;

    public boolean needUpdata() {
        return update == 1;
    }

    public boolean needSM() {
        return hasidcard == 1;
    }

    // payurl + ?order_no=订单号 &payamount=充值金额 &officialweixinconfig=微信支付配置信息

    public String getPayUrl(String order_no, String payamount, String officialweixinconfig) {
        // Arguments are joined raw, not URL-encoded; e.g. "A1", "6", "c" give payurl +
        // ?order_no=A1&payamount=6&officialweixinconfig=c.
        return payurl + "?order_no=" + order_no + "&payamount=" + payamount + "&officialweixinconfig=" + officialweixinconfig;
    }

    private int paywebview;//1:开启Webview支付  其他：关闭

    public boolean payCanWeb() {
        return paywebview == 1;
    }

    public static class IndexconfigBean implements Serializable {

        public String title;
        public String imgurl;
        public String httpurl;

    }

}
