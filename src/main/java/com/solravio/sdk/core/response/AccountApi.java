/*
 * Builds the parameter maps for the account, payment, verification-code and logging endpoints and
 * hands them to an HttpRequester created from the instance's Context. Each public method fills a
 * fresh HashMap and reads its endpoint from a static field of UrlConfig at call time, so addresses
 * replaced through UrlConfig.updateUrls apply to later calls. Every request goes through one of
 * two private senders: sendSigned first passes the map through ParamUtils.buildSignedParams, while
 * sendPlain sends it unchanged. Several calls attach values read from GameDataStore, such as the
 * stored user token, so what they send depends on what that store holds when they run.
 */
package com.solravio.sdk.core.response;

import android.content.Context;
import android.text.TextUtils;

import com.solravio.sdk.framework.crypto.UrlSafeCipher;
import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.http.HttpRequester;
import com.solravio.sdk.framework.http.RequestParams;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.ParamUtils;
import com.solravio.sdk.s.core.util.SdkLogger;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountApi {
    private Context context;
    private HttpRequester httpClient;
    private ParamUtils signer;
    /**
     * Mutable public statics sent by registerMobile as call_id and call_pos; whatever values they
     * hold when that method runs are sent, defaulting to "1" and "100".
     */
    public static String callId = "1";
    public static String callPos = "100";

    public AccountApi(Context context) {
        this.context = context;
        this.httpClient = new HttpRequester(context);
        this.signer = new ParamUtils();
    }

    /**
     * The server receives the map returned by buildSignedParams for this Context, not the raw map.
     * The loading flag and message travel with the request so the requester can show them.
     */
    private void sendSigned(String method, String url, HashMap<String, String> params, boolean showLoading, String loadingMessage, HttpCallBack callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.setUrl(url);
        requestParams.setParams(ParamUtils.buildSignedParams(this.context, params));
        requestParams.setShowLoading(showLoading);
        requestParams.setLoadingMessage(loadingMessage);
        // The debug flag is copied from SdkLogger.enabled on every request, so changing that flag
        // takes effect on the next call.
        this.httpClient.setDebugEnabled(SdkLogger.enabled);
        // Only the exact string "GET" selects a GET request; anything else, including "get" or
        // null, falls through to POST.
        if ("GET".equals(method)) {
            this.httpClient.getRequest(requestParams, callback);
        } else {
            this.httpClient.postRequest(requestParams, callback);
        }
    }

    /**
     * Same steps as sendSigned except that the map is sent as given, with no signing step.
     */
    private void sendPlain(String method, String url, HashMap<String, String> params, boolean showLoading, String loadingMessage, HttpCallBack callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.setUrl(url);
        requestParams.setParams(params);
        requestParams.setShowLoading(showLoading);
        requestParams.setLoadingMessage(loadingMessage);
        this.httpClient.setDebugEnabled(SdkLogger.enabled);
        if ("GET".equals(method)) {
            this.httpClient.getRequest(requestParams, callback);
        } else {
            this.httpClient.postRequest(requestParams, callback);
        }
    }

    /**
     * Sends an empty map unsigned by GET with no loading indicator; the result arrives only
     * through the callback.
     */
    public void fetchToken(HttpCallBack callback) {
        HashMap<String, String> requestParam = new HashMap<>();
        sendPlain("GET", UrlConfig.tokenUrl, requestParam, false, "", callback);
    }

    public void registerVisitor(HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> requestParam = new HashMap<>();
        sendSigned("POST", UrlConfig.visitorRegUrl, requestParam, showLoading, "", callback);
    }

    /**
     * Copies nine PayInfo fields into the map and adds the user token that GameDataStore holds at
     * call time, then posts the signed map.
     */
    public void createOrder(PayInfo mPayInfo, HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("amt", mPayInfo.getMoney());
        requestParam.put("goods_name", mPayInfo.getOrderName());
        requestParam.put("game_order_no", mPayInfo.getOrderNo());
        requestParam.put("game_ext", mPayInfo.getOrderExt());
        requestParam.put("role_id", mPayInfo.getRoleId());
        requestParam.put("role_name", mPayInfo.getRoleName());
        requestParam.put("role_level", mPayInfo.getRoleLevel());
        requestParam.put("server_id", mPayInfo.getServerId());
        requestParam.put("server_name", mPayInfo.getServerName());
        requestParam.put("access_token", GameDataStore.getUserToken(this.context));
        sendSigned("POST", UrlConfig.createOrderUrl, requestParam, showLoading, "", callback);
    }

    /**
     * Sends the action string with the stored run id and SDK version. The caller gets no callback;
     * the outcome goes only to LogSubmitCallback. The "submit" message is passed, but the loading
     * flag is false.
     */
    public void submitLog(String data) {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("run_id", GameDataStore.getSdkRunID(this.context));
        requestParam.put("action", data);
        requestParam.put("sdk_ver", GameDataStore.getSdkVersion(this.context));
        sendSigned("GET", UrlConfig.logUrl, requestParam, false, "submit", new LogSubmitCallback(this, data));
    }

    public void fetchBindInfo(String vname, HttpCallBack callback) {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("vname", vname);
        sendPlain("GET", UrlConfig.bindInfoUrl, requestParam, false, "", callback);
    }

    /**
     * The name and password are not sent as separate fields. They are put into a JSON object,
     * encrypted with UrlSafeCipher.encryptWithGameKey and sent as the single "uinfo" field.
     */
    public void registerAccount(String name, String pwd, HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> requestParam = new HashMap<>();
        // If building the JSON or encrypting throws, the exception is dropped and the signed POST
        // still goes out, with no "uinfo" entry.
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("vname", name);
            jObject.put("pwd", pwd);
            String info = UrlSafeCipher.encryptWithGameKey(this.context, jObject.toString());
            SdkLogger.info("uinfo = " + info);
            requestParam.put("uinfo", info);
        } catch (Exception e) {
        }
        sendSigned("POST", UrlConfig.accountRegUrl, requestParam, showLoading, "", callback);
    }

    /**
     * Packs credentials into "uinfo" the same way as registerAccount. On failure it logs and
     * prints the stack trace, then still sends the request without "uinfo".
     */
    public void login(String name, String pwd, HttpCallBack callback, boolean showLoading, String msg) {
        HashMap<String, String> requestParam = new HashMap<>();
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("vname", name);
            jObject.put("pwd", pwd);
            String data = UrlSafeCipher.encryptWithGameKey(this.context, jObject.toString());
            SdkLogger.info("uinfo = " + data);
            requestParam.put("uinfo", data);
        } catch (Exception e) {
            SdkLogger.info("登录加密出错");
            e.printStackTrace();
        }
        // A null or empty message is replaced by a string resource looked up through
        // CommonUtil.getStringByName, so the loading indicator always has text.
        if (TextUtils.isEmpty(msg)) {
            msg = CommonUtil.getStringByName("solravio_tips_waiting", this.context);
        }
        sendSigned("POST", UrlConfig.loginUrl, requestParam, showLoading, msg, callback);
    }

    /**
     * Sends the encrypted "uinfo" alongside the verification code and the current values of the
     * static callId and callPos.
     */
    public void registerMobile(String name, String pwd, String vCode, HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> requestParam = new HashMap<>();
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("vname", name);
            jObject.put("pwd", pwd);
            String data = UrlSafeCipher.encryptWithGameKey(this.context, jObject.toString());
            SdkLogger.info("uinfo = " + data);
            requestParam.put("uinfo", data);
        } catch (Exception e) {
        }
        requestParam.put("vcode", vCode);
        requestParam.put("call_id", callId);
        requestParam.put("call_pos", callPos);
        sendSigned("POST", UrlConfig.mobileRegUrl, requestParam, showLoading, "", callback);
    }

    /**
     * Unlike the register and login calls, the name and password go as separate map entries and
     * the map is sent unsigned. The stored user token, the game ids from GameDataStore and a fixed
     * client value of "1" are added.
     */
    public void bindVisitorName(String name, String pwd, String token, String tt, HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("new_name", name);
        requestParam.put("pwd", pwd);
        requestParam.put("token", token);
        requestParam.put("tt", tt);
        requestParam.put("access_token", GameDataStore.getUserToken(this.context));
        requestParam.put("gid", GameDataStore.getGameId(this.context));
        requestParam.put("pid", GameDataStore.getGamePid(this.context));
        requestParam.put("mid", GameDataStore.getGameMid(this.context));
        requestParam.put("client", "1");
        sendPlain("POST", UrlConfig.bindNameUrl, requestParam, showLoading, "", callback);
    }

    /**
     * The first parameter is sent under the "mobile" key. The remaining fields match
     * bindVisitorName, and the map is likewise posted unsigned.
     */
    public void bindMobile(String name, String vCode, String pwd, String token, String tt, HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("mobile", name);
        requestParam.put("vcode", vCode);
        requestParam.put("pwd", pwd);
        requestParam.put("token", token);
        requestParam.put("tt", tt);
        requestParam.put("access_token", GameDataStore.getUserToken(this.context));
        requestParam.put("gid", GameDataStore.getGameId(this.context));
        requestParam.put("pid", GameDataStore.getGamePid(this.context));
        requestParam.put("mid", GameDataStore.getGameMid(this.context));
        requestParam.put("client", "1");
        sendPlain("POST", UrlConfig.bindPhoneUrl, requestParam, showLoading, "", callback);
    }

    public void fetchUname(HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> requestParam = new HashMap<>();
        sendSigned("GET", UrlConfig.unameUrl, requestParam, showLoading, "", callback);
    }

    /**
     * The type string is passed through as given; the map is signed and sent by GET.
     */
    public void sendMobileVcode(String mobile, String type, HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> requestParam = new HashMap();
        requestParam.put("mobile", mobile);
        requestParam.put("type", type);
        sendSigned("GET", UrlConfig.mobileVcodeUrl, requestParam, showLoading, "", callback);
    }

    /**
     * send_type is fixed to "mobile". The map is posted unsigned to forgetPwdUrl.
     */
    public void resetPassword(String uname, String newPwd, String vCode, HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> params = new HashMap();
        params.put("vname", uname);
        params.put("new_pwd", newPwd);
        params.put("vcode", vCode);
        params.put("send_type", "mobile");
        sendPlain("POST", UrlConfig.forgetPwdUrl, params, showLoading, "", callback);
    }

    /**
     * Carries the same mobile and type fields as sendMobileVcode plus client "1", but is sent
     * unsigned to h5VcodePageUrl instead.
     */
    public void sendH5Vcode(String mobile, String type, HttpCallBack callback, boolean showLoading) {
        HashMap<String, String> params = new HashMap();
        params.put("mobile", mobile);
        params.put("type", type);
        params.put("client", "1");
        sendPlain("GET", UrlConfig.h5VcodePageUrl, params, showLoading, "", callback);
    }

}
