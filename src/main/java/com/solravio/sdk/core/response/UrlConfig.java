/*
 * Holds server endpoint addresses as mutable static Strings with built-in defaults; AccountApi
 * reads them at the moment it sends each request. updateUrls and updateCenterUrls parse
 * server-supplied JSON and overwrite a field only when its key holds a non-empty string, otherwise
 * keeping the current value. Repeated calls therefore layer new addresses over earlier ones
 * instead of resetting to the defaults. Both update methods funnel every field through
 * pickUpdatedUrl, which decides between the new value and the existing one.
 */
package com.solravio.sdk.core.response;

import android.text.TextUtils;

import com.solravio.sdk.framework.utils.JsonUtil;
import com.solravio.sdk.s.core.util.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IP集中管理
 */
public class UrlConfig {

    public static String logUrl = "http://datalog.gamesdk.example/SdkRun/log/";

    public static String loginUrl = "http://sy.gamesdk.example/sdk/User/login/";
    public static String unameUrl = "http://sy.gamesdk.example/sdk/User/gUname/";
    public static String visitorRegUrl = "http://sy.gamesdk.example/sdk/Reg/visitor/";
    public static String accountRegUrl = "http://sy.gamesdk.example/sdk/Reg/account/";
    public static String mobileRegUrl = "http://sy.gamesdk.example/sdk/Reg/mobile/";
    public static String mobileVcodeUrl = "http://sy.gamesdk.example/vcode/Mobile/send/";

    public static String floatTipUrl = "http://my.gamesdk.example/sdk/v2/FloatTip/tip/";

    public static String createOrderUrl = "http://gamepay.gamesdk.example/MyGame/createOrder";
    public static String payUrl = "http://h5.gamesdk.example/sySdk/pay/index.html";
    public static String h5VcodePageUrl = "http://h5user.gamesdk.example/vcode/Mobile/page/";
    public static String tokenUrl = "http://h5user.gamesdk.example/Token/gtoken";
    public static String bindPhoneUrl = "http://h5user.gamesdk.example/v1/User/mobile2Per/";
    public static String bindNameUrl = "http://h5user.gamesdk.example/v1/User/visitor2Per";
    public static String bindInfoUrl = "http://h5user.gamesdk.example/v1/User/getBindByUname/";
    public static String forgetPwdUrl = "http://h5user.gamesdk.example/v1/Pwd/findPwd/";

    public static String userCenterUrl = "http://h5.gamesdk.example/sySdk/center/sdk_game.html?activeTap=userCenter";//个人中心
    public static String giftCenterUrl = "http://h5.gamesdk.example/sySdk/center/sdk_game.html?activeTap=giftCenter";//礼包中心
    public static String serviceCenterUrl = "http://h5.gamesdk.example/sySdk/center/sdk_game.html?activeTap=serviceCenter";//游戏客服
    public static String helpUrl = "http://h5.gamesdk.example/sySdk/center/sdk_game.html?activeTap=serviceCenter";//帮助中心
    public static String gameCenterUrl = "http://h5.gamesdk.example/sySdk/center/sdk_game.html?activeTap=gameCenter";//游戏中心
    /**
     * These three start empty and change only if updateCenterUrls receives a non-empty value for
     * their key. An empty value from the server never clears a field.
     */
    public static String forumUrl = "";//游戏论坛
    public static String strategyUrl = ""; //游戏攻略
    public static String messageUrl = "";//游戏消息
    public static String userAgreementUrl = "http://h5.gamesdk.example/common/user_agreement.html";//用户协议
    public static String certificationCenterUrl = "http://h5.gamesdk.example/sySdk/center/sdk_game.html?activeTap=certificationCenter";//实名中心

    /**
     * Neither update method writes these two fields, so they keep whatever value is assigned to
     * them elsewhere.
     */
    public static String exitAdImageUrl = "";
    public static String exitAdLinkUrl = "";

    /**
     * Returns the section's string for the key only when the section is non-null, contains the key
     * and the value is non-empty; otherwise it returns the fallback. For example, {"login":""}
     * with key "login" yields the fallback, while {"login":"x"} yields "x" and logs the change at
     * debug level.
     */
    public static String pickUpdatedUrl(JSONObject section, String key, String fallback)
            throws JSONException {
        if (section != null && section.has(key) && !TextUtils.isEmpty(section.getString(key))) {
            SdkLogger.debug(key + "有更新！新地址：" + section.getString(key));
            return section.getString(key);
        }
        return fallback;
    }

    /**
     * The root may carry "log", "user" and "pay" groups; a missing group leaves its fields
     * untouched. The method throws JSONException if the string is not a JSON object. A null
     * section from JsonUtil keeps every fallback, because pickUpdatedUrl checks for null.
     */
    public static void updateUrls(String serverUrls) throws JSONException {
        JSONObject root = new JSONObject(serverUrls);
        if (root.has("log")) {
            logUrl = pickUpdatedUrl(JsonUtil.getJsonObject(root, "log"), "run_log", logUrl);
        }
        if (root.has("user")) {
            JSONObject user = JsonUtil.getJsonObject(root, "user");
            loginUrl = pickUpdatedUrl(user, "login", loginUrl);
            accountRegUrl = pickUpdatedUrl(user, "acount_reg", accountRegUrl);
            mobileRegUrl = pickUpdatedUrl(user, "mobile_reg", mobileRegUrl);
            unameUrl = pickUpdatedUrl(user, "get_uname", unameUrl);
            visitorRegUrl = pickUpdatedUrl(user, "get_user", visitorRegUrl);
            mobileVcodeUrl = pickUpdatedUrl(user, "mobile_vcode", mobileVcodeUrl);
            h5VcodePageUrl = pickUpdatedUrl(user, "h5_vcode", h5VcodePageUrl);
            tokenUrl = pickUpdatedUrl(user, "h5_signtoken", tokenUrl);
            bindInfoUrl = pickUpdatedUrl(user, "h5_bindinfo", bindInfoUrl);
            bindPhoneUrl = pickUpdatedUrl(user, "h5_bindphone", bindPhoneUrl);
            bindNameUrl = pickUpdatedUrl(user, "h5_bindname", bindNameUrl);
            forgetPwdUrl = pickUpdatedUrl(user, "h5_forgetpwd", forgetPwdUrl);
        }
        if (root.has("pay")) {
            JSONObject pay = JsonUtil.getJsonObject(root, "pay");
            createOrderUrl = pickUpdatedUrl(pay, "create_order", createOrderUrl);
            payUrl = pickUpdatedUrl(pay, "paycenter", payUrl);
        }
    }

    /**
     * Unlike updateUrls, this method expects a flat object with no grouping, and it checks every
     * key whether or not it is present. Key names differ from field names; for example, "kf" feeds
     * serviceCenterUrl and "user_confirm" feeds certificationCenterUrl.
     */
    public static void updateCenterUrls(String centerUrls) throws JSONException {
        JSONObject root = new JSONObject(centerUrls);
        userCenterUrl = pickUpdatedUrl(root, "ucenter", userCenterUrl);
        giftCenterUrl = pickUpdatedUrl(root, "game_gift", giftCenterUrl);
        serviceCenterUrl = pickUpdatedUrl(root, "kf", serviceCenterUrl);
        // helpUrl starts with the same default as serviceCenterUrl but is updated on its own
        // through the "help" key.
        helpUrl = pickUpdatedUrl(root, "help", helpUrl);
        forumUrl = pickUpdatedUrl(root, "forum", forumUrl);
        strategyUrl = pickUpdatedUrl(root, "strategy", strategyUrl);
        messageUrl = pickUpdatedUrl(root, "message", messageUrl);
        gameCenterUrl = pickUpdatedUrl(root, "game_center", gameCenterUrl);
        userAgreementUrl = pickUpdatedUrl(root, "user_agreement", userAgreementUrl);
        certificationCenterUrl = pickUpdatedUrl(root, "user_confirm", certificationCenterUrl);
    }

}
