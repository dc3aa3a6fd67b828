/*
 * Builds a parameter map for each SDK endpoint and sends it through one HttpRequester owned by the
 * instance. Each public method fills a HashMap with device, user or game values. It passes the map
 * to sendRequest, which runs ParamUtils.buildParams, or to sendSignedRequest, which runs
 * buildSignedParams; the method string picks POST or GET. Apart from beginInit, addresses are read
 * from UrlConfig's static fields at call time, so overrides applied during init reach later
 * requests. reportAction, reportError and submitRoleInfo supply their own printing callbacks,
 * while the other methods forward the caller's callback.
 */
package com.solravio.sdk.core.http;

import android.content.Context;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.http.HttpRequester;
import com.solravio.sdk.framework.http.RequestParams;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.utils.ParamUtils;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.utils.MCommonUtil;
import com.solravio.sdk.m.utils.MLog;

import java.util.HashMap;

/**
 * 请求发送器
 * 主要负责实际发送 HTTP 请求，
 * 使用 httpClient 来执行 POST 或 GET 请求。
 */
public class RequestSender {
    /**
     * Source for package name, stored settings and device lookups in every request builder.
     */
    private Context context;
    /**
     * Created once in the constructor and reused for every request from this sender; its debug
     * flag is set again from MLog.enabled before each send.
     */
    private HttpRequester httpClient;

    public RequestSender(Context context) {
        this.context = context;
        httpClient = new HttpRequester(context);
    }

    /**
     * 封装请求发送
     * 它负责根据传入的参数，构建 RequestParams 对象并发送请求
     *
     * @param method 请求方式 POST 或 GET
     * @param url    请求地址
     * @param params 请求参数
     * @param showLoading 是否显示加载条
     * @param cb     回调
     */
    private void sendRequest(String method, String url, HashMap<String, String> params,boolean showLoading, HttpCallBack cb) {
        RequestParams rp = new RequestParams();
        rp.setUrl(url);//请求地址
        // The raw map goes through ParamUtils.buildParams before it is sent. sendSignedRequest
        // differs only in using buildSignedParams here.
        rp.setParams(ParamUtils.buildParams(context, params));//请求参数处理
        rp.setShowLoading(showLoading);
        rp.setLoadingMessage("");
        httpClient.setDebugEnabled(MLog.enabled);//设置是否开启调试模式
        // Only the exact string "POST" posts; any other value, including "post" or null, falls
        // through to a GET.
        if ("POST".equals(method)) {
            httpClient.postRequest(rp, cb);
        } else {
            httpClient.getRequest(rp, cb);
        }
    }

    /**
     * 发送需要签名的请求
     *
     * @param method 请求方式 POST 或 GET
     * @param url    请求地址
     * @param params 请求参数
     */
    private void sendSignedRequest(String method, String url, HashMap<String, String> params,boolean showLoading, HttpCallBack cb) {
        RequestParams rp = new RequestParams();
        rp.setUrl(url);
        // Signed variant, used by activateCode and checkActive.
        rp.setParams(ParamUtils.buildSignedParams(context, params));
        rp.setShowLoading(showLoading);
        rp.setLoadingMessage("");
        httpClient.setDebugEnabled(MLog.enabled);//设置是否开启调试模式
        httpClient.setDebugEnabled(MLog.enabled);//设置是否开启调试模式
        if ("POST".equals(method)) {
            httpClient.postRequest(rp, cb);
        } else {
            httpClient.getRequest(rp, cb);
        }
    }

    /**
     * 设备信息
     */
    public void reportDeviceInfo(HttpCallBack callback,boolean showLoading) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sdk_ver", MConfigManager.getSdkVersion(context));//sdk版本
        map.put("package_name", context.getPackageName());//包名
        map.put("mac", MCommonUtil.getMacAddress(context));//手机Mac地址
        map.put("imei", MCommonUtil.getPhoneIMEI(context));//手机IMEI
        // Pixel counts become strings by concatenation with "", so 1080 becomes "1080".
        map.put("wpi", MCommonUtil.getWpixels(context) + "");//手机宽像素
        map.put("hpi", MCommonUtil.getHpixels(context) + "");//手机高像素
        map.put("device_brand", MCommonUtil.getManufacturer());//手机品牌
        map.put("device_model", MCommonUtil.getModel());//手机型号
        map.put("net", MCommonUtil.getNetWorkTypeName(context));//网络类型
        map.put("os_ver", MCommonUtil.getOSVersion());//系统版本号
        map.put("os", "android");
        // The caller's callback and loading flag are passed through unchanged.
        sendRequest("GET", UrlConfig.collectUrl, map,showLoading, callback);//发送数据收集请求
    }

    /**
     * 上报
     */
    public void reportAction(String action) {
        HashMap<String, String> map = new HashMap<String, String>();
        // reportAction and reportRunLog send the same three fields to the same address.
        // reportAction differs only in reporting its outcome through ActionCallback instead of a
        // caller's callback.
        map.put("run_id", GameDataStore.getSdkRunID(context));//SDK运行唯一ID
        map.put("action", action);//动作行为，如:init，login，pay 等
        // sdk_ver here comes from GameDataStore, while the device, error, push and init requests
        // take it from MConfigManager.
        map.put("sdk_ver", GameDataStore.getSdkVersion(context));//SDK版本
        sendRequest("GET", UrlConfig.runLogUrl, map,false, new ActionCallback(this, action));//发送数据收集请求
    }

    /**
     * 上报
     */
    public void reportRunLog(String action, HttpCallBack cb) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("run_id", GameDataStore.getSdkRunID(context));//SDK运行唯一ID
        map.put("action", action);//动作行为，如:init，login，pay 等
        map.put("sdk_ver", GameDataStore.getSdkVersion(context));//SDK版本
        sendRequest("GET", UrlConfig.runLogUrl, map,false, cb);//发送数据收集请求
    }

    public void sendPartnerLogin(String cchData, HttpCallBack httpCallback,boolean showLoading) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The partner login data is sent as one opaque field, by POST.
        map.put("partner_login_data", cchData);
        sendRequest("POST", UrlConfig.partnerLoginUrl, map,showLoading, httpCallback);

    }


    /**
     * 错误异常上报
     */
    public void reportError(String action, String errorJson) {
        HashMap<String, String> map = new HashMap<String, String>();
        // errorJson is sent as-is. The outcome is only printed by ErrorReportCallback.
        map.put("error_msg", errorJson);//要提交到服务器的错误数据
        map.put("action", action);//动作行为，如:init，login，pay 等
        map.put("sdk_ver",MConfigManager.getSdkVersion(context));//sdk版本号
        sendRequest("GET", UrlConfig.exceptionUrl, map,false, new ErrorReportCallback(this, action));//发送错误信息上报请求
    }

    /**
     * 角色行为
     **/
    public void submitRoleInfo(String action, String roleData, boolean showLoading) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", action);//动作
        map.put("role_info", roleData);//角色信息
        // The token is read at send time, so a role submitted before login carries whatever token
        // is stored then.
        map.put("access_token", MConfigManager.getUserToken(context));//用户token
        sendRequest("GET", UrlConfig.roleActionUrl, map,showLoading, new RoleSubmitCallback(this, action));//发送角色数据收集请求
    }

    /**
     * 游戏激活
     **/
    public void activateCode(String codeId, String code, boolean showLoading, HttpCallBack cb) {
        HashMap<String, String> map = new HashMap<String, String>();
        // tm is Unix time in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        map.put("tm", (System.currentTimeMillis() / 1000) + "");
        map.put("gid", GameDataStore.getGameId(context));
        map.put("pid", GameDataStore.getGamePid(context));
        map.put("access_token", MConfigManager.getUserToken(context));
        map.put("code_id", codeId);
        map.put("active_code", code);
        // The activation calls are the ones signed with buildSignedParams.
        sendSignedRequest("GET", UrlConfig.activeUrl, map,showLoading, cb);
    }

    /**
     * 激活检测
     **/
    public void checkActive(String codeId, boolean showLoading, HttpCallBack cb) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tm", (System.currentTimeMillis() / 1000) + "");
        map.put("gid", GameDataStore.getGameId(context));
        map.put("pid", GameDataStore.getGamePid(context));
        map.put("access_token", MConfigManager.getUserToken(context));
        map.put("code_id", codeId);
        // Same fields as activateCode minus active_code, also signed.
        sendSignedRequest("GET", UrlConfig.checkActiveUrl, map,showLoading, cb);
    }

    public void createOrder(HashMap<String, String> orderData, String cchCreateData, boolean showLoading, HttpCallBack callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Renames the caller's keys: money becomes amt, order_no becomes game_order_no, and
        // order_name becomes goods_name. Any key missing from orderData puts a null value into the
        // map.
        map.put("amt", orderData.get("money"));
        map.put("game_order_no", orderData.get("order_no"));//订单号
        map.put("goods_name", orderData.get("order_name"));//商品名
        map.put("game_ext", orderData.get("order_ext"));//游戏透传参数
        map.put("role_id", orderData.get("role_id"));//角色ID
        map.put("role_name", orderData.get("role_name"));//角色名称
        map.put("role_level", orderData.get("role_level"));//角色等级
        map.put("server_id", orderData.get("server_id"));//角色所在区服ID
        map.put("server_name", orderData.get("server_name"));//角色所在区服名
        map.put("access_token", MConfigManager.getUserToken(context));//登录token
        // The caller's partner payment data goes along untouched in one field.
        map.put("partner_pay_data", cchCreateData);// cch需要的参数
        sendRequest("POST", UrlConfig.createOrderUrl, map,showLoading, callback);//充值
    }

    public void getPushMsg(boolean showLoading, HttpCallBack cb) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sdk_ver",MConfigManager.getSdkVersion(context));//sdk版本号
        sendRequest("GET", UrlConfig.pushMsgUrl, map, showLoading,cb);
    }

    public void beginInit(HttpCallBack cb, boolean showLoading) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mac", MCommonUtil.getMacAddress(context));
        map.put("imei", MCommonUtil.getPhoneIMEI(context));
        map.put("sdk_ver", MConfigManager.getSdkVersion(context));
        // getAppInfo is called once for the version name and again for the version code.
        map.put("app_ver", MCommonUtil.getAppInfo(context).getVersionName());
        map.put("app_vercode", MCommonUtil.getAppInfo(context).getVersionCode() + "");
        // Uses a fixed address instead of a UrlConfig field, so updateUrls never changes where
        // init is sent.
        sendRequest("GET","http://sy.sdkhost.example/sdk/Init/begin",map,showLoading,cb);
    }
}
