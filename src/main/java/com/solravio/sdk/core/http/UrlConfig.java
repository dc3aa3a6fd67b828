/*
 * Holds the SDK endpoint addresses as mutable public static fields with built-in defaults, shared
 * across the process. updateUrls and updateCustomerServiceUrl parse server JSON and call
 * overrideUrl for each field. A field is replaced only when its key is present and non-empty;
 * otherwise the current value stays. RequestSender reads these fields on each call, so overrides
 * apply to requests made afterwards.
 */
package com.solravio.sdk.core.http;

import android.text.TextUtils;

import com.solravio.sdk.m.utils.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正式环境请求地址管理器
 */
public class UrlConfig {
    /**
     * Defaults in use until updateUrls replaces them with values from the init data.
     */
    public static String collectUrl = "http://datalog.sdkhost.example/Dev/collect";//数据收集地址
    public static String exceptionUrl = "http://datalog.sdkhost.example/SdkRun/exceptions";//异常收集地址
    public static String runLogUrl = "http://datalog.sdkhost.example/SdkRun/log";//运行日志收集地址
    public static String roleActionUrl = "http://datalog.sdkhost.example/Game/roleActionCl";//角色数据收集处理地址
    public static String loginUrl = "https://collect.sdkhost.example/v2/Login/cl";//SDK登录





    public static String roleCreateTimeUrl = "https://inform.sdkhost.example/Role/getCreatetime";//获取角色创建时间

    public static String serviceTimeUrl = "https://inform.sdkhost.example/Time/getServiceTime";//获取服务器时间



    public static String createOrderUrl = "http://gamepay.sdkhost.example/Partner/createOrder/";//订单创建
    public static String partnerLoginUrl = "http://partner.sdkhost.example/v1/User/login";//渠道登录
    public static String checkActiveUrl = "http://sy.sdkhost.example/sdk/User/checkActive/";//检测激活
    public static String activeUrl = "http://sy.sdkhost.example/sdk/User/active/";//激活游戏
    public static String pushMsgUrl = "https://inform.sdkhost.example/v2/Push/getMsg/";//推送
    /**
     * Changed only by updateCustomerServiceUrl, from the init reply's web_page.
     */
    public static String customerServiceUrl ="http://h5.sdkhost.example/common/sdk_developing.html";
    public static String payCenterUrl = "http://h5.sdkhost.example/sySdk/pay/index.html";


    /**
     * With oldUrl "u1": {"device":"u2"} and key "device" return "u2", {"device":""} returns "u1",
     * and a null jo returns "u1".
     */
    public static String overrideUrl(JSONObject jo, String key, String oldUrl) throws JSONException {
        String url = oldUrl;
        if (jo != null && jo.has(key)) {
            String value = jo.getString(key);
            if (!TextUtils.isEmpty(value)) {
                MLog.debug("MReqUrls", key + "有更新！新地址：" + jo.getString(key));
                url = jo.getString(key);
            }
        }
        return url;
    }

    public static void updateUrls(String initGameData) throws JSONException {
        JSONObject result = new JSONObject(initGameData);
        // The log, user and pay sections are each optional. If a present section is not an object,
        // getJSONObject throws, and any fields already replaced stay changed.
        if (result.has("log")) {
            JSONObject logObj = result.getJSONObject("log");
            collectUrl = overrideUrl(logObj, "device", collectUrl);
            roleActionUrl = overrideUrl(logObj, "role", roleActionUrl);
            loginUrl = overrideUrl(logObj, "login", loginUrl);
            exceptionUrl = overrideUrl(logObj, "run_ex", exceptionUrl);

            // run_log updates the logUrl field of the UrlConfig in com.solravio.sdk.core.response,
            // not runLogUrl here, so runLogUrl keeps its default.
            com.solravio.sdk.core.response.UrlConfig.logUrl = overrideUrl(logObj, "run_log", com.solravio.sdk.core.response.UrlConfig.logUrl);
        }
        if (result.has("user")) {
            JSONObject userObj = result.getJSONObject("user");
            partnerLoginUrl = overrideUrl(userObj, "cch_login", partnerLoginUrl);
            pushMsgUrl = overrideUrl(userObj, "push_msg", pushMsgUrl);
            checkActiveUrl = overrideUrl(userObj, "check_active", checkActiveUrl);
            activeUrl = overrideUrl(userObj, "do_active", activeUrl);
            roleCreateTimeUrl = overrideUrl(userObj, "role_cre_time", roleCreateTimeUrl);

            serviceTimeUrl = overrideUrl(userObj, "service_time", serviceTimeUrl);
        }
        if (result.has("pay")) {
            JSONObject payObj = result.getJSONObject("pay");
            createOrderUrl = overrideUrl(payObj, "cch_create_order", createOrderUrl);
            payCenterUrl = overrideUrl(payObj, "paycenter", payCenterUrl);
        }
    }

    public static void updateCustomerServiceUrl(String webPage) throws JSONException {
        // webPage must be a JSON object string; only its kf_service key is used.
        JSONObject result = new JSONObject(webPage);
        customerServiceUrl = overrideUrl(result, "kf_service", customerServiceUrl);
    }

}
