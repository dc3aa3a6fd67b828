/*
 * Turns JSON replies from the SDK server into stored settings and callback results. Init flows
 * through parseInitResponse: if data.dialog.init exists, a web dialog is shown and InitCallback
 * resumes with handleUpdate when it reports back. Otherwise handleUpdate runs at once.
 * handleUpdate either stops at an update prompt or moves on to handleInitData. That step records
 * the new-device flag, overrides UrlConfig addresses and saves the raw init data before reporting
 * success. Login and pay results are decoded with WebDialogUtil.getSdkValue and returned to
 * MsdkCallback as Bundles; the other parsers report through HttpCallBack. Caught JSON failures
 * become onFail calls.
 */
package com.solravio.sdk.core.http;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.utils.JsonUtil;
import com.solravio.sdk.msdk.controller.ApkUpdateUtil;
import com.solravio.sdk.m.interfaces.MsdkCallback;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.utils.MLog;
import com.solravio.sdk.m.utils.WebDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应数据解析器：
 * 负责解析 API 返回的 JSON 数据，
 * 并将其转换为 SDK 需要使用的格式，
 * 提供给业务层调用。
 */
public class ResponseParser {
    /**
     * Used for update prompts, value decoding and MConfigManager storage.
     */
    private Context context;

    public ResponseParser(Context context) {
        this.context = context;
    }

    /**
     * 读取json数据
     */
    public static int readInt(JSONObject jsonObject, String key) throws JSONException {
        // Public static wrapper over JsonUtil.getInt, used by parseGameActiveState.
        return JsonUtil.getInt(jsonObject, key);
    }

    /**
     * 处理更新
     */
    void handleUpdate(JSONObject result, HttpCallBack cb) {
        try {
            // A null result is treated as no update block, and the data goes straight to
            // handleInitData.
            JSONObject updateObject = readJsonObject(result, "update");
            if (updateObject != null) {
                String state = readString(updateObject, "state");
                String desc = readString(updateObject, "desc");
                String updateUrl = readString(updateObject, "update_url");
                // State "1" prompts with the flag true and stops there: handleInitData is not run
                // and cb is not called on this path. Any other state, such as "0" or empty,
                // prompts with false and then continues init.
                if ("1".equals(state)) {
                    ApkUpdateUtil.promptUpdate(context, true, desc, updateUrl);
                } else {
                    ApkUpdateUtil.promptUpdate(context, false, desc, updateUrl);
                    handleInitData(result, cb);
                }
            } else {
                handleInitData(result, cb);
            }
        } catch (Exception e) {
            // An exception from reading the update block or prompting becomes onFail(-1).
            // handleInitData catches its own errors.
            e.printStackTrace();
            cb.onFail(-1,"更新数据解析失败");
        }
    }

    private JSONObject readJsonObject(JSONObject jsonObject, String key) throws JSONException {
        return JsonUtil.getJsonObject(jsonObject, key);
    }

    /**
     * 处理初始化数据（设置全局配置参数）
     */
    private void handleInitData(JSONObject result, HttpCallBack cb) {
        try {
            // Without a device field the new-login flag keeps its previous value. With one, the
            // value is decoded, parsed as JSON, and its id is compared with one fixed string to
            // set the flag.
            if (result.has("device")) {
                String deviceValue = result.getString("device");
                String device = WebDialogUtil.getSdkValue(context, deviceValue);
                MLog.logWarning("device=" + device);
                JSONObject deviceJo = new JSONObject(device);
                String code = readString(deviceJo, "id");
                if ("6beebb93fe3ba3de".equals(code)) {//是新设备
                    MConfigManager.setIsNewLogin(context, true);
                } else {
                    MConfigManager.setIsNewLogin(context, false);
                }
            }
            // web_page is itself a JSON string, parsed by updateCustomerServiceUrl. An empty or
            // absent value skips the update.
            String web_page = readString(result, "web_page");
            if (!TextUtils.isEmpty(web_page)) {
                UrlConfig.updateCustomerServiceUrl(web_page);
            }
            String api = readString(result, "api");
            if (!TextUtils.isEmpty(api)) {
                // api is also a JSON string. If it is malformed, updateUrls throws, the data below
                // is not saved and cb gets onFail(-1).
                UrlConfig.updateUrls(api);
            }
            // Saved only after both URL overrides succeed.
            MConfigManager.setInitGameData(context, result.toString());//保存初始化的游戏数据
            // The result handed on is a fixed message, not server data.
            cb.onSuccess("初始化完成");
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFail(-1,"API接口解析失败");
        }
    }

    private String readString(JSONObject jsonObject, String key) throws JSONException {
        return JsonUtil.getString(jsonObject, key);
    }

    /**
     * 解析通用响应码
     */
    public void parseCodeResponse(String json, HttpCallBack cb) {
        try {
            JSONObject jo = new JSONObject(json);
            // Both code and msg are required, so a reply with code 200 but no msg still fails with
            // -1. {"code":200,"msg":"ok"} passes the whole json string to onSuccess;
            // {"code":500,"msg":"x"} calls onFail(500,"x").
            int code = jo.getInt("code");
            String msg = jo.getString("msg");
            if (code == 200) {
                cb.onSuccess(json);
            } else {
                cb.onFail(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFail(-1, "数据解析错误");
        }
    }

    /**
     * 支付接口结果解析
     */
    public void parsePayResult(String json, MsdkCallback cb) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject jo = readJsonObject(root, "data");
            if (jo != null) {
                String no = readString(jo, "my_order_no");
                String cchData = readString(jo, "partner_data");
                String encryptDevice = readString(jo, "device");
                String device = WebDialogUtil.getSdkValue(context, encryptDevice);
                // device must decode to valid JSON, or the JSONException ends in onFail.
                JSONObject deviceJo = new JSONObject(device);
                String id = "";
                String payUrl = "";
                if (deviceJo != null) {
                    id = readString(deviceJo, "id");
                    payUrl = readString(deviceJo, "pay_url");
                }
                if (cb != null) {
                    Bundle b = new Bundle();
                    b.putString("no", no);
                    b.putString("cch_data", cchData);
                    // type is "new" only when the decoded id equals one fixed string, otherwise
                    // "old".
                    b.putString("type", "ff9aCXiM".equals(id) ? "new" : "old");
                    b.putString("url", payUrl);
                    cb.onSuccess(b);
                }
            } else {
                cb.onFail("支付数据为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cb.onFail("支付时发生错误");
        }
    }

    /**
     * 初始化接口结果解析
     */
    public void parseInitResponse(String json, HttpCallBack cb) {
        try {
            JSONObject root = new JSONObject(json);
            // data is required here (getJSONObject throws when it is absent); dialog and
            // dialog.init are optional.
            JSONObject jo = root.getJSONObject("data");
            JSONObject dialog = readJsonObject(jo, "dialog");
            if (dialog != null) {
                JSONObject init = readJsonObject(dialog, "init");
                if (init != null) {
                    String state = readString(init, "state");
                    String url = readString(init, "url");
                    // The dialog may be closed unless state is exactly "2"; an empty or other
                    // state allows closing.
                    boolean canExit = !"2".equals(state);
                    MLog.debug("init","初始化弹窗是否可退出："+canExit);
                    // The data object, not the root, is handed on, because handleUpdate and
                    // handleInitData read update, device, web_page and api from it.
                    WebDialogUtil.showWebDialog(context, url, canExit, true, new InitCallback(this, jo, cb));
                } else {
                    handleUpdate(jo, cb);
                }
            } else {
                handleUpdate(jo, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFail(-1, "初始化时发生错误");
        }
    }

    /**
     * 解析登录结果
     */
    public void parseLoginResponse(String json, MsdkCallback cb) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject jo = readJsonObject(root, "data");
            String uinfo = readString(jo, "uinfo");
            // uinfo is an encoded string that decodes to JSON holding uid, uname, vname and pwd,
            // each stored in MConfigManager.
            String userInfo = WebDialogUtil.getSdkValue(context, uinfo);
            JSONObject userJson = new JSONObject(userInfo);
            String uid = readString(userJson, "uid");
            MConfigManager.setUserId(context, uid);//用户UID
            String uname = readString(userJson, "uname");
            MConfigManager.setUserName(context, uname);
            String vname = readString(userJson, "vname");
            MConfigManager.setUserVname(context, vname);
            String pwd = readString(userJson, "pwd");
            MConfigManager.setUserPassword(context, pwd);

            String accessToken = readString(jo, "access_token");
            MConfigManager.setUserToken(context, accessToken);//保存用户的token

            // Built from values read back from MConfigManager, not from the local strings, then
            // saved through WebDialogUtil.
            UserInfo mUserInfo=new UserInfo();
            mUserInfo.setUname(MConfigManager.getUserName(context));
            mUserInfo.setVname(MConfigManager.getUserVname(context));
            mUserInfo.setPassword(MConfigManager.getUserPassword(context));

            WebDialogUtil.saveUser(context, mUserInfo);

            //处理设备id
            String encryptDevice = readString(jo, "device");
            String device = WebDialogUtil.getSdkValue(context, encryptDevice);
            JSONObject deviceJo = new JSONObject(device);
            String id = "";
            if (deviceJo != null) {
                id = readString(deviceJo, "id");
                // The same comparison of the decoded id sets the stored new-login flag and, below,
                // the Bundle's type.
                MConfigManager.setIsNewLogin(context, "JkRxRKO1".equals(id));
            }
            //处理透传参数
            String cchData = readString(jo, "cch_data");
            // cch_data, dialog and app_active are passed on as raw strings for the caller to
            // interpret.
            String dialog = readString(jo, "dialog");
            String appActive = readString(jo, "app_active");
            Bundle b = new Bundle();
            b.putString("token", accessToken);
            b.putString("type", "JkRxRKO1".equals(id) ? "new" : "old");
            b.putString("cch_data", cchData);
            b.putString("dialog", dialog);
            b.putString("app_active", appActive);
            cb.onSuccess(b);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFail("登录时发生错误.");
        }
    }

    /**
     * 游戏是否需要激活码
     **/
    public void parseGameActiveState(String json, HttpCallBack cb) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.getJSONObject("data");
            int state = readInt(data, "active");
            if (cb != null) {
                // The integer is passed as a string, e.g. 1 becomes "1".
                cb.onSuccess("" + state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cb.onFail(-1, "获取游戏激活状态失败");
        }
    }

    public void parseActivationCode(String json, MsdkCallback cb) {
        try {
            JSONObject root = new JSONObject(json);
            String state = readString(root, "state");
            // Only state "1" produces a Bundle with url, a_qq_group_key and code_id; any other
            // state calls onFail.
            if ("1".equals(state)) {
                String url = readString(root, "url");
                String key = readString(root, "a_qq_group_key");
                String codeId = readString(root, "code_id");
                Bundle b = new Bundle();
                b.putString("url", url);
                b.putString("a_qq_group_key", key);
                b.putString("code_id", codeId);
                cb.onSuccess(b);
            } else {
                cb.onFail("不需要激活码");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error reports an empty message, unlike the other parsers.
            cb.onFail("");
        }
    }

    /**
     * 判断用户是否已激活
     **/
    public void parseUserActiveState(String json, HttpCallBack cb) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.getJSONObject("data");
            // Reads active with JSONObject.getInt directly, where parseGameActiveState goes
            // through readInt.
            int state = data.getInt("active");
            if (cb != null) {
                cb.onSuccess("" + state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cb.onFail(-1, "获取用户激活码数据失败");
        }
    }


}
