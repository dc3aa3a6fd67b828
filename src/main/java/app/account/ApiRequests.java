/*
 * Builds one form map per account, login, payment, SDK-init and role-report request and posts it
 * with HttpUtils.onNetAcition to a URL getter inherited from ApiUrls. Each request turns the
 * onNetListener outcomes into a NetCallBack (onInitSuccess/onInitFail) or NewNetCallBack
 * (onSuccess/onFail) result. Most requests read shared static state on TYAppService, such as
 * appid, token, clientId, clientKey, agentid, rate and the fields of TYAppService.dm. initSdk or
 * restoreCache must therefore have filled that state before the other requests run. Login takes
 * two requests: loginByUsername gets a token, then loadUserInfoByToken checks the user and only
 * then stores the token and refreshes balance and rate through fetchAccountInfo and fetchGameRate.
 * Payment methods either pass the server reply to the callback or hand a config string to
 * AppUtils.toAlipay.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.IMG;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYGameRateData;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.bean.WFTBean;
import com.sdk.tysdk.bean.WFTData;
import com.sdk.tysdk.bean.WFTInfoData;
import com.sdk.tysdk.bean.WXGFBean;
import com.sdk.tysdk.event.RedEvent;
import com.sdk.tysdk.interfaces.InitSDKNetListener;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.NewSDKInitCallBack;
import com.sdk.tysdk.interfaces.onNetListener;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.DataSafeUtil;
import com.sdk.tysdk.utils.DeviceMsg;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.JsonUtil;
import com.sdk.tysdk.utils.LG;

import cache.CacheManager;
import app.prefs.ActivityHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is final and holds only static methods. The URL getters it calls unqualified, such as
 * payAccountUrl, loginUrl and payGameUrl, are not declared here and come from the ApiUrls
 * superclass.
 */
public final class ApiRequests extends ApiUrls {
    /**
     * 获取账户信息
     */
    public static void fetchAccountInfo(final NewNetCallBack<NewZJInfo> callBack) {
        // Requests the account summary for the current game id and token. callBack may be null, as
        // loadUserInfoByToken passes after storing a new token; in that case only the shared
        // TYAppService fields and the RedEvent are updated.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("game_id", TYAppService.appid);
        map.put("token", TYAppService.token);

        // Failure reaches the callback through needLoginOverdue, through getError, and through
        // getNull as an empty new OnetError rather than null, so callers here always get a
        // non-null error object on those paths.
        HttpUtils.onNetAcition(payAccountUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                if (callBack != null)
                    callBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {

            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                NewZJInfo zjinfo = JsonUtil.parseJsonToBean(re, NewZJInfo.class);

                // Notice state is written whenever parsing yields an object, even when there is no
                // callback, so the refresh started by login still updates TYAppService and posts a
                // RedEvent to EventBus subscribers.
                if (zjinfo != null) {
                    int newNoticeFlag = zjinfo.hasnewnotice;
                    // Only the exact value 1 counts as true; for example 0 or 2 both give false.
                    // The same test is repeated for the RedEvent so the posted event matches
                    // TYAppService.hasnewnotice.
                    TYAppService.hasnewnotice = (newNoticeFlag == 1) ? true : false;
                    TYAppService.redindex = zjinfo.redindex;
                    EventBus.getDefault().post(new RedEvent((newNoticeFlag == 1) ? true : false));
                }
                // Each string field overwrites its TYAppService copy only when non-empty, so an
                // empty nickname in the reply keeps the previously stored nickname rather than
                // clearing it.
                if (zjinfo != null && callBack != null) {
                    String tYb_num = zjinfo.tyb_num;
                    String balance = zjinfo.balance;
                    String nickname = zjinfo.nickname;
                    String avatar = zjinfo.avatar;
                    String gameIcon = zjinfo.game_icon;
                    String gameName = zjinfo.game_name;
                    if (!TextUtils.isEmpty(nickname))
                        TYAppService.nickname = nickname;
                    if (!TextUtils.isEmpty(avatar))
                        TYAppService.avatar = avatar;
                    if (!TextUtils.isEmpty(gameIcon))
                        TYAppService.game_icon = gameIcon;
                    if (!TextUtils.isEmpty(gameName))
                        TYAppService.game_name = gameName;
                    // Balances are parsed as BigDecimal, so text such as "12.50" keeps its exact
                    // decimal value. The text must be numeric, because the BigDecimal string
                    // constructor throws NumberFormatException otherwise.
                    if (!TextUtils.isEmpty(tYb_num))
                        TYAppService.usertyb = new BigDecimal(tYb_num);
                    if (!TextUtils.isEmpty(balance))
                        TYAppService.usermoney = new BigDecimal(balance);

                    // The callback runs after the shared fields are written, so code in onSuccess
                    // can already read the updated TYAppService.usermoney and usertyb.
                    callBack.onSuccess(zjinfo);
                }
            }

            @Override
            public void getNull() {
                if (callBack != null)
                    callBack.onFail(new OnetError());

            }

            @Override
            public void getError(OnetError error) {
                if (callBack != null)
                    callBack.onFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });
    }

    public static void fetchGameRate(final NewNetCallBack<TYGameRateData> callBack) {
        // Fetches the exchange rate and the allowed pay ways and stores them in TYAppService.rate
        // and payway. The order methods below multiply by rate when converting an amount, so this
        // request should have completed before an order is built; callBack may be null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("game_id", TYAppService.appid);
        map.put("token", TYAppService.token);
        // from is sent as the string "1" here and in every other request in this class that
        // includes it.
        map.put("from", "1");


        HttpUtils.onNetAcition(gameRateUrl(), map, new onNetListener() {

            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                // Both needLoginOverdue and needBindPhone report the listener's error object
                // unchanged to onFail.
                if (callBack != null) {
                    callBack.onFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError error) {
                if (callBack != null) {
                    callBack.onFail(error);
                }
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {

                // The shared rate and payway are set before the callback check so that a null
                // callBack, as passed from loadUserInfoByToken, still refreshes them.
                TYGameRateData tyGameRateData = JsonUtil.parseJsonToBean(re, TYGameRateData.class);

                TYAppService.rate = tyGameRateData.getRate();
                TYAppService.payway = tyGameRateData.getPayway();

                if (callBack != null) {
                    callBack.onSuccess(tyGameRateData);
                }
            }

            @Override
            public void getNull() {
                if (callBack != null) {
                    // An empty reply reaches the callback as onFail(null), so callers of this
                    // method must accept a null error.
                    callBack.onFail(null);
                }
            }

            @Override
            public void getError(OnetError error) {
                if (callBack != null) {
                    callBack.onFail(error);
                }
            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });
    }






    /**
     * 平台币充值
     */
    public static void payWithPtb(float amount, String pwd, final NewNetCallBack<String> callBack) {
        // Recharges with payway "ptb" by posting amount, the current TYAppService.rate and the pay
        // password to payTianyuUrl. callBack is called without null checks on every path, so
        // callers must pass one.
        Map<String, Object> map = new HashMap<String, Object>();
        long timesamp = System.currentTimeMillis();
        // A fresh api_token is computed per request from the literal "init", the current time in
        // milliseconds and TYAppService.clientKey; every signed request in this class repeats this
        // pattern.
        String apitoken = DataSafeUtil.getApiToken("init", timesamp, TYAppService.clientKey);
        map.put("game_id", TYAppService.appid);
        map.put("from", "1");
        // These reads require TYAppService.dm to be set, for instance by restoreCache; with dm
        // null the field access throws NullPointerException before any request is sent.
        map.put("imei", TYAppService.dm.imeil);
        map.put("deviceinfo", TYAppService.dm.deviceinfo);
        map.put("userua", TYAppService.dm.userua);
        map.put("code", DataSafeUtil.code);
        map.put("api_token", apitoken);
        map.put("client_id", TYAppService.clientId);
        map.put("agentgame", TYAppService.agentid);


        map.put("token", TYAppService.token);
        map.put("payway", "ptb");
        map.put("payagent", 5);
        // amount is boxed as a Float here, while the order methods pass Double values; how numbers
        // become form text is decided inside HttpUtils.
        map.put("amount", amount);
        map.put("rate", TYAppService.rate);
        map.put("paytype", "app");
        map.put("paypwd", pwd);


        HttpUtils.onNetAcition(payTianyuUrl(), map, new onNetListener() {

            // All outcomes except afterParse reach the callback here; parseError and getNull are
            // both reported as onFail(null).
            @Override
            public void parseError() {
                callBack.onFail(null);
            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {
                callBack.onFail(error);
            }

            @Override
            public void interfaceOverdue(OnetError error) {
                callBack.onFail(error);
            }

            @Override
            public void getSuccess(String re) {
                // The raw reply text is passed on unparsed, so callers interpret the result
                // themselves.
                callBack.onSuccess(re);
            }

            @Override
            public void getNull() {
                callBack.onFail(null);

            }

            @Override
            public void getError(OnetError error) {
                callBack.onFail(error);
            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });
    }


    /**
     * 手机号密码修改登录密码
     *
     * @param phone    电话号码
     * @param password 新密码
     * @param code     验证码
     * @param callBack 回调
     */
    public static void resetPasswordByMobile(String phone, String password, String code, final NetCallBack callBack) {

        // Sends phone, new password and SMS code to changePasswordUrl. No token or game fields are
        // added, so the request does not depend on TYAppService being filled. Results use the
        // NetCallBack onInitSuccess/onInitFail pair even though this is not an init call.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", phone);
        map.put("password", password);
        map.put("code", code);


        // Failures are reported through needLoginOverdue, getNull (as null) and getError; callBack
        // is used unchecked and must be non-null.
        HttpUtils.onNetAcition(changePasswordUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {

            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                callBack.onInitSuccess(re);
            }

            @Override
            public void getNull() {
                callBack.onInitFail(null);

            }

            @Override
            public void getError(OnetError error) {
                callBack.onInitFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }


    /**
     * 上传图片
     *
     * @param imageData 图片数据 (Base64)
     * @param callBack 回调
     */
    public static void uploadImage(String imageData, final NetCallBack callBack) {
        // Uploads imageData through the four-argument onNetAcition overload, with the current
        // token as the only form field.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", TYAppService.token);
        HttpUtils.onNetAcition(uploadFileUrl(), map, imageData, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {

            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                // On success the reply is parsed into an IMG and passed as the success object;
                // this method does not check the parsed IMG for null.
                IMG img = JsonUtil.parseJsonToBean(re, IMG.class);
                callBack.onInitSuccess(img);
            }

            @Override
            public void getNull() {
                callBack.onInitFail(null);

            }

            @Override
            public void getError(OnetError error) {
                callBack.onInitFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }


    /**
     * 修改头像和昵称
     *
     * @param img      图片
     * @param nickname 昵称
     * @param callBack 回调
     */
    public static void updateProfile(String img, String nickname, final NetCallBack callBack) {
        // Sends avatar and nickname together with the token. The shared TYAppService.nickname and
        // avatar are not changed here; in this class they are refreshed by fetchAccountInfo.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", TYAppService.token);
        map.put("avatar", img);
        map.put("nickname", nickname);
        // The raw reply text is the success value, and failures go to onInitFail, with getNull
        // passing null.
        HttpUtils.onNetAcition(editProfileUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {

            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                callBack.onInitSuccess(re);
            }

            @Override
            public void getNull() {
                callBack.onInitFail(null);

            }

            @Override
            public void getError(OnetError error) {
                callBack.onInitFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });
    }


    /**
     * 用户名登录
     *
     * @param activity 界面
     * @param username 用户名
     * @param password 密码
     * @param callBack 回调
     */
    public static void loginByUsername(final Activity activity, String username, String password, final NewNetCallBack<TYUserInfo> callBack) {
        // First step of login: posts the credentials together with the signed device and game
        // fields. It then hands the returned token to loadUserInfoByToken, which decides the final
        // success or failure reported to callBack.
        Map<String, Object> map = new HashMap<String, Object>();
        long timesamp = System.currentTimeMillis();
        String apitoken = DataSafeUtil.getApiToken("init", timesamp, TYAppService.clientKey);
        map.put("game_id", TYAppService.appid);
        map.put("from", "1");
        map.put("imei", TYAppService.dm.imeil);
        map.put("deviceinfo", TYAppService.dm.deviceinfo);
        map.put("userua", TYAppService.dm.userua);
        map.put("code", DataSafeUtil.code);
        map.put("api_token", apitoken);
        map.put("client_id", TYAppService.clientId);
        map.put("agentgame", TYAppService.agentid);

        map.put("username", username);
        map.put("password", password);
        HttpUtils.onNetAcition(loginUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {

            }

            @Override
            public void needBindPhone(OnetError error) {
                callBack.onFail(error);
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                try {
                    // The reply must be a JSON object with a string field named token. getString
                    // throws JSONException when the field is missing, and that is reported as
                    // onFail with a parse-error message.
                    JSONObject obj = new JSONObject(re);
                    String token = obj.getString("token");
                    // TYAppService.token is not updated here. loadUserInfoByToken stores it only
                    // once the user info passes its checks, so a failed check leaves the previous
                    // token in place.
                    loadUserInfoByToken(activity, token, callBack);

                } catch (JSONException e) {
                    e.printStackTrace();
                    OnetError error = new OnetError();
                    error.setMsg("登录信息解析出错");
                    callBack.onFail(error);
                }

            }

            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {
                callBack.onFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }

    private static void loadUserInfoByToken(final Activity activity, final String token, final NewNetCallBack<TYUserInfo> callBack) {
        // Uses the token from the login reply rather than TYAppService.token, since the shared
        // field is written only after this lookup succeeds.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", token);

        HttpUtils.onNetAcition(userInfoUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {

                callBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {

            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                TYUserInfo userInfo;
                userInfo = JsonUtil.parseJsonToBean(re, TYUserInfo.class);
                // Retry path: if the first parse gives null, two shapes of an empty pokergame
                // field are cut out and the text is parsed again. For example
                // {"uid":1,"pokergame":""} becomes {"uid":1}.
                if (userInfo == null) {
                    LG.e("getuserinfo", "" + re);
                    if (!TextUtils.isEmpty(re)) {
                        // The patterns include the leading comma, so they match only when
                        // pokergame is not the first field of the object.
                        re = re.replace(",\"pokergame\":\"{}\"", "");
                        re = re.replace(",\"pokergame\":\"\"", "");
                        userInfo = JsonUtil.parseJsonToBean(re, TYUserInfo.class);
                    }
                    // Still null after the retry, or the reply was empty: a parse failure is
                    // reported and no token is stored.
                    if (userInfo == null) {
                        OnetError error = new OnetError();
                        error.setMsg("用户信息解析出错");
                        callBack.onFail(error);
                        return;
                    }
                }
                LG.d("getUserinfoliu", "" + userInfo.toString());
                String identify = userInfo.getIdentity();

                // An identity counts as missing when it is empty or made only of asterisks. For
                // example "***" becomes "" after removing '*' and is treated as missing, while
                // "12**" leaves "12" and passes.
                if (TextUtils.isEmpty(identify) || TextUtils.isEmpty(identify.replace("*", ""))) {
                    // sNeedRealName is set by initSdk from the init reply; without a prior init,
                    // this check uses whatever value TYSDKManager holds at that point.
                    if (TYSDKManager.sNeedRealName) {
                        OnetError error = new OnetError();
                        error.setMsg("请先进行身份认证");
                        // The caller sees code 123123 with this message. The token is neither
                        // stored in TYAppService nor cached on this path.
                        error.setCode(123123);
                        callBack.onFail(error);
                        //识别规则 如果返回实名认证的url 那么认证
                        if (TYAppService.sNewInitSdkBean != null && !TextUtils.isEmpty(TYAppService.sNewInitSdkBean.realname)) {
                            // The web view gets the fresh token directly, because
                            // TYAppService.token still holds the previous value at this point. The
                            // page address comes from sNewInitSdkBean, which initSdk sets.
                            Dialogs.showWebview(activity, "实名认证", TYAppService.sNewInitSdkBean.realname, token);
                        } else {
                            AppUtils.show(activity, "url为空");
                        }
                        return;
                    }
                }

                // The token is set in TYAppService before fetchAccountInfo and fetchGameRate run,
                // because both read TYAppService.token when building their maps. Reversing the
                // order would query with the previous token.
                CacheManager instance = CacheManager.getInstance(activity);
                TYAppService.token = token;//设置token
                // The token is also cached under the key "token" with 86400 as the third argument;
                // restoreCache reads the same key back.
                instance.putString("token", TYAppService.token, 24 * 60 * 60);
                // onSuccess fires before the two follow-up requests return, so balance and rate in
                // TYAppService may still hold old values while the caller handles success.
                callBack.onSuccess(userInfo);
                fetchAccountInfo(null);
                fetchGameRate(null);

            }

            @Override
            public void getNull() {
                callBack.onFail(null);

            }

            @Override
            public void getError(OnetError error) {
                callBack.onFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }

    /**
     * 发送短信验证码
     */
    public static void sendSmsCode(String phone, String templateCode, final NewNetCallBack<String> callBack) {
        // templateCode is sent as smsmbcode alongside the current token, and the raw reply text is
        // the success value.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", phone);
        map.put("smsmbcode", templateCode);
        map.put("token", TYAppService.token);

        // getNull and needBindPhone produce no callback here; needLoginOverdue and getError go to
        // onFail.
        HttpUtils.onNetAcition(smsSendUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                callBack.onSuccess(re);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                callBack.onFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }
    /**
     * 手机号注册
     *
     * @param phone    电话
     * @param password 密码
     * @param code     验证码
     * @param callBack 回调
     */
    public static void registerByMobile(String phone, String password, String code, final NewNetCallBack<String> callBack) {
        // Registers by mobile with the SMS code. It posts to the same userRegUrl as
        // registerByUsername and differs only in sending mobile and code instead of username.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("password", password);
        map.put("mobile", phone);
        map.put("agentgame", TYAppService.agentid);
        map.put("game_id", TYAppService.appid);
        map.put("client_id", TYAppService.clientId);
        map.put("code", code);


        HttpUtils.onNetAcition(userRegUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                // Only the success path checks callBack for null; failure paths call it directly,
                // so a callBack is still required.
                if (callBack != null)
                    callBack.onSuccess(re);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                callBack.onFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });


    }

    /**
     * 用户名注册
     *
     * @param username 用户名
     * @param password 密码
     * @param callBack 回调
     */
    public static void registerByUsername(String username, String password, final NewNetCallBack<String> callBack) {

        // Same request as registerByMobile but with username and no verification code. Neither
        // registration method writes TYAppService.token.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", username);
        map.put("password", password);
        map.put("agentgame", TYAppService.agentid);
        map.put("game_id", TYAppService.appid);
        map.put("client_id", TYAppService.clientId);

        // Unlike registerByMobile, an empty reply here is reported as onFail(null).
        HttpUtils.onNetAcition(userRegUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                if (callBack != null)
                    callBack.onSuccess(re);
            }

            @Override
            public void getNull() {
                callBack.onFail(null);

            }

            @Override
            public void getError(OnetError error) {
                callBack.onFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }


    /**
     * 退出账号
     */
    public static void logout(final NetCallBack callBack) {
        // server_id is concatenated with "" so that whatever type it has is sent as its string
        // form; for example the number 3 becomes "3". callBack may be null.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("game_id", TYAppService.appid);
        map.put("server_id", TYAppService.server_id + "");
        map.put("token", TYAppService.token);


        // This method does not clear TYAppService.token or the cached token; it only reports the
        // server reply.
        HttpUtils.onNetAcition(logoutUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                if (callBack != null) {
                    callBack.onInitFail(error);
                }

            }

            @Override
            public void needBindPhone(OnetError error) {
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                if (callBack != null) {
                    callBack.onInitSuccess(re);
                }

            }

            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {
                if (callBack != null) {
                    callBack.onInitFail(error);
                }

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }


    /**
     * sdk 初始化
     */

    public static void initSdk(final Context context, final boolean isShowLoading, final InitSDKNetListener initSDKListener) {
        // Records SDK info and marks init as not done, then requests init only when a network is
        // connected. In this method the init status is set true only on the no-update path below.
        AppUtils.putSDKInfo(context);
        // Resetting the status first means a failed or still-pending init does not leave an
        // earlier true value in place.
        ActivityHelper.setInitStatus(false, context);
        if (HttpUtils.isNetWorkConneted(context)) {
            requestSdkInit(new NewSDKInitCallBack() {
                @Override
                public void onInitSuccess(NewInitSdkBean sdkInfo) {
                    // A null bean covers both a parse failure in requestSdkInit and an empty
                    // reply, which requestSdkInit passes on as onInitSuccess(null).
                    if (sdkInfo != null) {
                        TYAppService.sSDKInit = true;
                        Log.e("sdk_init", "onInitSuccess: ");
                        // These shared values feed later calls: sNeedRealName drives the identity
                        // check in loadUserInfoByToken, and sNewInitSdkBean.realname supplies the
                        // page opened there.
                        TYSDKManager.sNeedRealName = sdkInfo.needSM();
                        TYAppService.sNewInitSdkBean = sdkInfo;

                        // When needUpdata is true, the listener gets status 2 and the init status
                        // stays false. Otherwise it gets 1 and the status is set true; with
                        // isShowLoading it then also gets 2.
                        if (sdkInfo.needUpdata()) {
                            if (initSDKListener != null)
                                initSDKListener.onStatusChanged(2);
                            Log.e("sdk_init", "sdkinitsc:update");
                        } else {
                            Log.e("sdk_init", "sdkinitsc:unupdate");
                            if (initSDKListener != null)
                                initSDKListener.onStatusChanged(1);
                            ActivityHelper.setInitStatus(true, context);
                            if (isShowLoading)
                                if (initSDKListener != null)
                                    initSDKListener.onStatusChanged(2);
                        }

                    } else {
                        TYAppService.sSDKInit = false;
                        AppUtils.show(context, "SDK初始化解析出错");
                        Log.e("sdk_init", "onInitSuccess: parse error");
                    }
                }

                @Override
                public void onInitFail(OnetError error) {
                    TYAppService.sSDKInit = false;
                    ActivityHelper.setInitStatus(false, context);
                    if (isShowLoading) {
                        AppUtils.show(context, "SDK初始化失败");
                    }
                    // A null error, as sent for parseError, is shown with the parse-error text.
                    // The isShowLoading toast above is shown in addition to this message.
                    String msg = error == null ? "SDK初始化解析出错" : error.getMsg();
                    AppUtils.show(context, msg);

                    Log.e("sdk_init", "onInitFail: " + msg);
                }
            });
        } else {
            // With no connection no request is made and no listener status is sent; only a message
            // is shown.
            AppUtils.show(context, "请检查网络");
        }
    }


    private static void requestSdkInit(final NewSDKInitCallBack callBack) {
        // Builds the signed init request. Unlike the other signed requests it sends agent_id
        // instead of agentgame and adds TYAppService.version.
        Map<String, Object> map = new HashMap<String, Object>();
        long time1 = System.currentTimeMillis();
        String apitoken = DataSafeUtil.getApiToken("init", time1, TYAppService.clientKey);

        map.put("game_id", TYAppService.appid);
        map.put("from", "1");
        map.put("imei", TYAppService.dm.imeil);
        map.put("deviceinfo", TYAppService.dm.deviceinfo);
        map.put("userua", TYAppService.dm.userua);
        map.put("code", DataSafeUtil.code);
        map.put("api_token", apitoken);
        map.put("client_id", TYAppService.clientId);
        map.put("agent_id", TYAppService.agentid);
        map.put("version", TYAppService.version);


        // Every failure outcome, parseError included, maps to onInitFail, and an empty reply maps
        // to onInitSuccess(null), which initSdk treats as a parse error.
        HttpUtils.onNetAcition(initUrl(), map, new onNetListener() {



            @Override
            public void parseError() {
                if (callBack != null)
                    callBack.onInitFail(null);
            }

            @Override
            public void needLoginOverdue(OnetError error) {
                if (callBack != null)
                    callBack.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {
                if (callBack != null)
                    callBack.onInitFail(error);
            }

            @Override
            public void interfaceOverdue(OnetError error) {
                if (callBack != null)
                    callBack.onInitFail(error);
            }

            @Override
            public void getSuccess(String re) {
                NewInitSdkBean sdkInfo = JsonUtil.parseJsonToBean(re, NewInitSdkBean.class);

                if (callBack != null)
                    callBack.onInitSuccess(sdkInfo);

            }

            @Override
            public void getNull() {

                if (callBack != null)
                    callBack.onInitSuccess(null);
            }

            @Override
            public void getError(OnetError error) {
                if (callBack != null)
                    callBack.onInitFail(error);
            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }


    /**
     * 从本地缓存恢复尚未设置的 SDK 参数
     */

    public static void restoreCache(Context context) {
        // Fills each shared field only when it is still null or empty, so values set earlier in
        // this process win over cached ones; for example a token already set by login is not
        // replaced by the cached copy.
        CacheManager cm = CacheManager.getInstance(context);
        if (TYAppService.tyuserinfo == null) {
            // The cast expects the object cached under "tyuserinfo" to be a TYUserInfo; a
            // different stored type would throw ClassCastException.
            TYAppService.tyuserinfo = (TYUserInfo) cm.getObject("tyuserinfo");
            LG.d("ContentValues", "cacheinit:tyuserinfo");
        }
        if (TextUtils.isEmpty(TYAppService.appid)) {
            TYAppService.appid = cm.getString("appid");
            LG.d("ContentValues", "cacheinit:appid");
        }
        if (TextUtils.isEmpty(TYAppService.agentid)) {
            TYAppService.agentid = cm.getString("agentid");
            LG.d("ContentValues", "cacheinit:agentid");
        }
        if (TextUtils.isEmpty(TYAppService.clientId)) {
            TYAppService.clientId = cm.getString("clientId");
            LG.d("ContentValues", "cacheinit:clientId");
        }
        if (TextUtils.isEmpty(TYAppService.clientKey)) {
            TYAppService.clientKey = cm.getString("clientKey");
            LG.d("ContentValues", "cacheinit:clientKey");
        }
        if (TextUtils.isEmpty(TYAppService.token)) {
            // This key matches the one written by loadUserInfoByToken, so a token cached at login
            // is restored here.
            TYAppService.token = cm.getString("token");
            LG.d("ContentValues", "cacheinit:token");
        }
        if (TYAppService.dm == null) {
            // dm must be restored before any signed request, since those requests read its fields
            // directly.
            TYAppService.dm = (DeviceMsg) cm.getObject("dm");
            LG.d("ContentValues", "cacheinit:dm");
        }
    }

    /**
     * 游戏支付
     *
     * @param role         角色
     * @param amount       金额
     * @param productname  产品名
     * @param productdesc  产品描述
     * @param remark       备注
     * @param game_server  游戏服务器
     * @param attach       携带参数
     * @param paypwd       支付密码
     * @param callBack     回调
     */
    public static void createGamePayOrder(String role, Double amount, String productname,
                                          String productdesc, String remark, String game_server,
                                          String attach, String paypwd, final NetCallBack callBack) {
        // Creates a game order with payway "gamepay". Unlike the shop order methods, income_amount
        // and amount both carry the same unconverted value with no rate applied; for example 6.0
        // is sent as 6.0 in both keys.
        Map<String, Object> map = new HashMap<String, Object>();
        long timesamp = System.currentTimeMillis();
        String apitoken = DataSafeUtil.getApiToken("init", timesamp, TYAppService.clientKey);

        map.put("game_id", TYAppService.appid);
        map.put("token", TYAppService.token);
        map.put("income_amount", amount);
        map.put("amount", amount);
        map.put("from", "1");
        map.put("imei", TYAppService.dm.imeil);
        map.put("deviceinfo", TYAppService.dm.deviceinfo);
        map.put("userua", TYAppService.dm.userua);
        map.put("code", DataSafeUtil.code);
        map.put("api_token", apitoken);
        map.put("client_id", TYAppService.clientId);
        map.put("agentgame", TYAppService.agentid);
        map.put("role", role); //角色名字
        map.put("productname", productname);
        map.put("productdesc", productdesc);
        map.put("remark", remark);
        map.put("game_server", game_server);
        map.put("attach", attach);
        map.put("payway", "gamepay");
        // The api_token value is sent a second time under the key client, next to the pay
        // password.
        map.put("client", apitoken);
        map.put("paypwd", paypwd);


        HttpUtils.onNetAcition(payGameUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {
                callBack.onInitFail(error);
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                callBack.onInitSuccess(re);
            }

            @Override
            public void getNull() {
                callBack.onInitFail(null);
            }

            // Server errors are wrapped in an ErrorMsg with code 101 and the message prefixed by
            // 创建订单失败; for example the text timeout arrives as 创建订单失败timeout.
            @Override
            public void getError(OnetError error) {
                ErrorMsg errorMsg = new ErrorMsg(101, "创建订单失败" + error.getMsg());
                callBack.onInitFail(errorMsg);
            }

            @Override
            public void afterParse(OnetBean res) {
            }
        });


    }

    /**
     * 微信商城订单
     */
    public static void createWeixinOrder(final Context context, String role, final double amount, String productName,
                                         String productDesc, String remark, String gameServer, String attach, final NetCallBack callBack) {

        // Creates a shop order with payway "weixin". income_amount carries the money amount and
        // amount the converted value rate times amount, so fetchGameRate should have set rate
        // first. For example, rate 10 and amount 6.0 send income_amount 6.0 and amount 60.0.
        Map<String, Object> map = new HashMap<String, Object>();
        long timesamp = System.currentTimeMillis();

        String apitoken = DataSafeUtil.getApiToken("init", timesamp, TYAppService.clientKey);

        map.put("game_id", TYAppService.appid);
        map.put("token", TYAppService.token);
        map.put("income_amount", amount);  //人民币
        map.put("amount", TYAppService.rate * amount);    //平台币

        map.put("from", "1");
        map.put("imei", TYAppService.dm.imeil);
        map.put("deviceinfo", TYAppService.dm.deviceinfo);
        map.put("userua", TYAppService.dm.userua);
        map.put("code", DataSafeUtil.code);
        map.put("api_token", apitoken);
        map.put("client_id", TYAppService.clientId);
        map.put("agentgame", TYAppService.agentid);
        map.put("role", role); //角色名字
        map.put("productname", productName);
        map.put("productdesc", productDesc);
        map.put("remark", remark);
        map.put("game_server", gameServer);
        map.put("attach", attach);
        map.put("payway", "weixin");



        HttpUtils.onNetAcition(payGameUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
            }

            @Override
            public void needBindPhone(OnetError error) {
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                // The reply is read into a WFTBean. token_id stays null when spayconfig is absent,
                // and the caller receives a WFTData holding payamount, token_id and order_no.
                WFTBean weixinPayresp = JsonUtil.parseJsonToBean(re, WFTBean.class);
                String payamount = weixinPayresp.getPayamount();
                String orderNo = weixinPayresp.getOrder_no();
                WFTInfoData spayconfig = weixinPayresp.getSpayconfig();
                String token_id = null;
                if (spayconfig != null)
                    token_id = spayconfig.getToken_id();
                if (!TextUtils.isEmpty(payamount)) {
                    // AppUtils.isWeixinAvailible decides between handing the data to the caller
                    // and failing with ErrorMsg code 110 plus a toast.
                    if (AppUtils.isWeixinAvailible(context)) {
                        WFTData weixinData = new WFTData();
                        weixinData.setPayamount(payamount);
                        weixinData.setToken_id(token_id);
                        weixinData.setOrder_no(orderNo);
                        callBack.onInitSuccess(weixinData);
                    } else {
                        ErrorMsg errorMsg = new ErrorMsg(110, "微信没有安装");
                        callBack.onInitFail(errorMsg);
                        AppUtils.show(context, "微信没有安装");

                    }

                }
            }

            @Override
            public void getNull() {
                // An empty reply reaches the callback as onInitSuccess(null), so callers must
                // handle a null success value.
                callBack.onInitSuccess(null);
            }

            @Override
            public void getError(OnetError error) {
                ErrorMsg errorMsg = new ErrorMsg(101, "创建订单失败" + error.getMsg());
                callBack.onInitFail(errorMsg);
            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });


    }

    /**
     * 公众平台支付
     */
    public static void createOfficialWeixinOrder(String role, final Double amount, String productName,
                                                 String productDesc, String remark, String gameServer, String attach, final NewNetCallBack<WXGFBean> callBack) {
        // Uses the same order fields and rate conversion as createWeixinOrder, with payway
        // "officialweixin" and apitoken repeated under client. The parsed WXGFBean is passed on as
        // is, and callBack may be null.
        Map<String, Object> map = new HashMap<String, Object>();
        long timesamp = System.currentTimeMillis();

        String apitoken = DataSafeUtil.getApiToken("init", timesamp, TYAppService.clientKey);

        map.put("game_id", TYAppService.appid);
        map.put("token", TYAppService.token);
        map.put("income_amount", amount);
        map.put("amount", amount * TYAppService.rate);

        map.put("from", "1");
        map.put("imei", TYAppService.dm.imeil);
        map.put("deviceinfo", TYAppService.dm.deviceinfo);
        map.put("userua", TYAppService.dm.userua);
        map.put("code", DataSafeUtil.code);
        map.put("api_token", apitoken);
        map.put("client_id", TYAppService.clientId);
        map.put("agentgame", TYAppService.agentid);

        map.put("role", role); //角色名字
        map.put("productname", productName);
        map.put("productdesc", productDesc);
        map.put("remark", remark);
        map.put("game_server", gameServer);
        map.put("attach", attach);
        map.put("payway", "officialweixin");  //微信公众平台支付
        map.put("client", apitoken);

        HttpUtils.onNetAcition(payGameUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                if (callBack != null)
                    callBack.onFail(error);


            }

            @Override
            public void needBindPhone(OnetError error) {
                if (callBack != null)
                    callBack.onFail(error);
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                WXGFBean weixinPayresp = JsonUtil.parseJsonToBean(re, WXGFBean.class);

                if (callBack != null)
                    callBack.onSuccess(weixinPayresp);
            }

            @Override
            public void getNull() {
                if (callBack != null)
                    callBack.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                // Server errors become a new OnetError with code 101 and the prefixed message, the
                // same shape the other order methods build with ErrorMsg.
                OnetError mError = new OnetError();
                mError.setMsg("创建订单失败" + error.getMsg());
                mError.setCode(101);
                if (callBack != null)
                    callBack.onFail(mError);
            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });


    }


    public static void payWithAlipay(final Activity activity, final float amount, final Handler handler, final NetCallBack callBack) {
        // Recharges with payway "alipay" through payTianyuUrl, like payWithPtb but without a pay
        // password. A successful reply is not passed to the callback directly; its alipayconfig
        // text goes to AppUtils.toAlipay together with handler and callBack.
        Map<String, Object> map = new HashMap<String, Object>();
        long timesamp = System.currentTimeMillis();

        String apitoken = DataSafeUtil.getApiToken("init", timesamp, TYAppService.clientKey);

        map.put("game_id", TYAppService.appid);
        map.put("from", "1");
        map.put("imei", TYAppService.dm.imeil);
        map.put("deviceinfo", TYAppService.dm.deviceinfo);
        map.put("userua", TYAppService.dm.userua);
        map.put("code", DataSafeUtil.code);
        map.put("api_token", apitoken);
        map.put("client_id", TYAppService.clientId);
        map.put("agentgame", TYAppService.agentid);


        map.put("token", TYAppService.token);
        map.put("payway", "alipay");
        map.put("payagent", 5);
        map.put("amount", amount);
        map.put("paytype", "app");
        map.put("rate", TYAppService.rate);

        HttpUtils.onNetAcition(payTianyuUrl(), map, new onNetListener() {

            @Override
            public void parseError() {
                callBack.onInitFail(null);
            }

            @Override
            public void needLoginOverdue(OnetError error) {

                callBack.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError error) {
                callBack.onInitFail(error);
            }

            @Override
            public void interfaceOverdue(OnetError error) {

                callBack.onInitFail(error);
            }

            @Override
            public void getSuccess(String re) {
                if (!TextUtils.isEmpty(re)) {

                    // Both fields are read as strings from the raw reply. payamount must be
                    // non-empty to proceed, and alipayconfig is the text handed to the payment
                    // call.
                    String payamount = JsonUtil.getFieldValue(re, "payamount");
                    String alipayConfig = JsonUtil.getFieldValue(re, "alipayconfig");
                    if (TextUtils.isEmpty(payamount)) {
                        Log.e("ContentValues", "getSuccess: payamount is null");
                        callBack.onInitFail(null);

                    } else {
                        Log.e("ContentValues", "getSuccess: payamount is not null");
                        if (!TextUtils.isEmpty(alipayConfig)) {
                            // HTML-escaped ampersands are turned back into plain ones before use;
                            // for example "a=1&amp;b=2" becomes "a=1&b=2".
                            alipayConfig = alipayConfig.replace("&amp;", "&");
                            AppUtils.toAlipay(activity, alipayConfig, handler, callBack);
                            Log.e("ContentValues", "getSuccess: alipayconfig is not null");
                        } else {
                            Log.e("ContentValues", "getSuccess: alipayconfig is null");
                        }
                    }
                } else {
                    callBack.onInitFail(null);
                }


            }

            @Override
            public void getNull() {
                callBack.onInitFail(null);


            }

            @Override
            public void getError(OnetError error) {
                callBack.onInitFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }

    public static void createAlipayOrder(final Activity activity, String role, final Double amount, String productName,
                                         String productDesc, String remark, String gameServer, String attach, final Handler handler, final NetCallBack callBack) {


        // Creates a shop order with payway "alipay" against payGameUrl, converting amount by rate
        // as createWeixinOrder does. It then passes the returned alipayconfig to AppUtils.toAlipay
        // with handler and callBack.
        Map<String, Object> map = new HashMap<String, Object>();
        long timesamp = System.currentTimeMillis();

        String apitoken = DataSafeUtil.getApiToken("init", timesamp, TYAppService.clientKey);

        map.put("game_id", TYAppService.appid);
        map.put("token", TYAppService.token);
        map.put("income_amount", amount);
        map.put("amount", amount * TYAppService.rate);

        map.put("from", "1");
        map.put("imei", TYAppService.dm.imeil);
        map.put("deviceinfo", TYAppService.dm.deviceinfo);
        map.put("userua", TYAppService.dm.userua);
        map.put("code", DataSafeUtil.code);
        map.put("api_token", apitoken);
        map.put("client_id", TYAppService.clientId);
        map.put("agentgame", TYAppService.agentid);


        map.put("role", role); //角色名字
        map.put("productname", productName);
        map.put("productdesc", productDesc);
        map.put("remark", remark);
        map.put("game_server", gameServer);
        map.put("attach", attach);
        map.put("payway", "alipay");

        HttpUtils.onNetAcition(payGameUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                // needLoginOverdue and needBindPhone are wrapped the same way as getError, as
                // ErrorMsg 101 with the prefixed message.
                ErrorMsg errorMsg = new ErrorMsg(101, "创建订单失败" + error.getMsg());
                callBack.onInitFail(errorMsg);
            }

            @Override
            public void needBindPhone(OnetError error) {
                ErrorMsg errorMsg = new ErrorMsg(101, "创建订单失败" + error.getMsg());
                callBack.onInitFail(errorMsg);
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                String alipayConfig = JsonUtil.getFieldValue(re, "alipayconfig");
                if (!TextUtils.isEmpty(alipayConfig)) {
                    alipayConfig = alipayConfig.replace("&amp;", "&");
                    AppUtils.toAlipay(activity, alipayConfig, handler, callBack);
                }
            }

            @Override
            public void getNull() {
                callBack.onInitFail(null);


            }

            @Override
            public void getError(OnetError error) {
                ErrorMsg errorMsg = new ErrorMsg(101, "创建订单失败" + error.getMsg());
                callBack.onInitFail(errorMsg);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });
    }

    /**
     * 上传用户数据给服务器
     *
     * @param object 参数的Json对象
     * @throws JSONException
     */
    public static void reportRoleInfo(JSONObject object, final NewNetCallBack<String> callBack) throws JSONException {
        // Returns with no callback when there is no JSON object or no logged-in token, so role
        // reports sent before login are dropped.
        if (object == null || TextUtils.isEmpty(TYAppService.token))
            return;
        // All ten keys must be present, because JSONObject.get throws JSONException for a missing
        // key and this method declares that exception instead of catching it. Each value is sent
        // in its toString form, so a number 12 becomes "12".
        String roleid = object.get("roleid").toString();
        String rolename = object.get("rolename").toString();
        String rolelevel = object.get("rolelevel").toString();
        String zoneid = object.get("zoneid").toString();
        String zonename = object.get("zonename").toString();
        String balance = object.get("balance").toString();
        String vip = object.get("vip").toString();
        String partyname = object.get("partyname").toString();
        String rolectime = object.get("rolectime").toString();
        String rolelevelimtime = object.get("rolelevelimtime").toString();


        Map<String, Object> map = new HashMap<String, Object>();


        map.put("game_id", "" + TYAppService.appid);
        map.put("token", "" + TYAppService.token);

        map.put("roleid", roleid);
        map.put("rolename", rolename);
        map.put("rolelevel", rolelevel);
        map.put("zoneid", zoneid);
        map.put("zonename", zonename);
        map.put("balance", balance);
        map.put("vip", vip);
        map.put("partyname", partyname);
        map.put("rolectime", rolectime);
        map.put("rolelevelimtime", rolelevelimtime);


        // The raw reply is the success value, and callBack is used unchecked on every path, so it
        // must not be null.
        HttpUtils.onNetAcition(uploadMemberInfoUrl(), map, new onNetListener() {
            @Override
            public void parseError() {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                callBack.onFail(error);

            }

            @Override
            public void needBindPhone(OnetError error) {
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void getSuccess(String re) {
                callBack.onSuccess(re);
            }

            @Override
            public void getNull() {
                callBack.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                callBack.onFail(error);

            }

            @Override
            public void afterParse(OnetBean res) {

            }
        });

    }
}
