/*
 * Adapter that connects PlatformCore's game-facing calls to the TY SDK, which is reached through
 * TYFactory.getTYApi(). mInit must run first: it keeps the Context cast to an Activity and copies
 * app id, pay id and pay key from the platform config into mTyParam, and every later TY call
 * depends on these. When the TY SDK reports a login, mem_id and user_token are posted to
 * MReqPublic.mLogin for checking. The isPlatformSwitch flag, set by mUserLogin or mUserSwitch,
 * decides whether that result goes to the login or the switch handlers. Pay, exit and role reports
 * turn MsdkConstant-keyed maps into TY parameters and relay TY outcomes to getPlatformCallBack().
 */
package com.solravio.sdk.m.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.msdk.controller.PlatformCore;
import com.solravio.sdk.core.http.MReqPublic;
import com.solravio.sdk.m.interfaces.MLoginCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;
import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.PaymentCallbackInfo;
import com.sdk.tysdk.bean.PaymentErrorMsg;
import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.bean.TYParam;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.interfaces.InitSDKListener;
import com.sdk.tysdk.interfaces.NeedLogoutCallBack;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.interfaces.OnPaymentListener;
import com.sdk.tysdk.interfaces.SwitchUserCallBack;
import com.sdk.tysdk.interfaces.UserLoginOutFinishCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TianyuSDK extends PlatformCore {
    /**
     * Prefix for every log line written by this adapter.
     */
    private static final String PlatformName = "天宇_SDK";
    private String pUid;
    private String pToken;
    /**
     * Filled by detailInit from the platform config and reused by detailUserSwitch to initialise
     * the TY SDK again with the same values.
     */
    private String app_id;
    private String client_id;
    private String client_key;

    /**
     * mActivity is mContext cast in mInit; a Context that is not an Activity makes that cast throw
     * ClassCastException.
     */
    private Activity mActivity;
    private Context mContext;


    //是否是切换帐号回调
    private boolean isPlatformSwitch = false;

    public boolean mRepeatCreate = false;

    /**
     * One parameter object is shared by the first init and by every re-init after a switch; its
     * three fields are overwritten with the stored values each time.
     */
    private TYParam mTyParam = new TYParam();

    @Override
    public void mInit(Context context) {
        super.mInit(context);
        mContext = context;
        mActivity = (Activity) mContext;
        sendLog(PlatformName + "mInit");
        detailInit();
    }

    @Override
    public void mUserLogin(Context context) {
        super.mUserLogin(context);
        sendLog(PlatformName + "mUserLogin");
        // Cleared here so that the token check after this login reports through the login
        // handlers, not the switch ones.
        isPlatformSwitch = false;
        detailUserLogin();
    }

    @Override
    public void mUserSwitch(Context context) {
        super.mUserSwitch(context);
        sendLog(PlatformName + "mUserSwitch");
        // Set before switchUser so that a later token check reports through the switch handlers.
        isPlatformSwitch = true;
        detailUserSwitch();
        // If the TY SDK shows no logged-in user right after the switch call, a login starts at
        // once; because isPlatformSwitch is still true, its result is reported as a switch.
        if (!TYFactory.getTYApi().isLogin()) {
            detailUserLogin();
        }
    }

    @Override
    public void mUserPay(Context context, HashMap<String, String> payMap) {
        super.mUserPay(context, payMap);
        sendLog(PlatformName + "mUserPay");
        detailUserPay(payMap);
    }

    @Override
    public void mExitGame(Context context) {
        super.mExitGame(context);
        sendLog(PlatformName + "mExitGame");
        detailExitGame();
    }

    @Override
    public void mRoleCreate(HashMap<String, String> exDataMap) {
        super.mRoleCreate(exDataMap);
        sendLog(PlatformName + "mRoleCreate");
        detailRoleCreate(exDataMap);
    }

    @Override
    public void mRoleEnterGame(HashMap<String, String> exDataMap) {
        super.mRoleEnterGame(exDataMap);
        sendLog(PlatformName + "mRoleEnterGame");
        detailRoleEnterGame(exDataMap);
    }

    @Override
    public void mRoleUpgrade(HashMap<String, String> exDataMap) {
        super.mRoleUpgrade(exDataMap);
        sendLog(PlatformName + "mRoleUpgrade");
        detailRoleUpgrade(exDataMap);
    }

    @Override
    public void mOnRestart() {
        super.mOnRestart();
        sendLog(PlatformName + "mOnRestart");
    }

    @Override
    public void mOnStart() {
        super.mOnStart();
        sendLog(PlatformName + "mOnStart");
    }

    @Override
    public void mOnResume() {
        super.mOnResume();
        sendLog(PlatformName + "mOnResume");
        // The float view is shown again on resume and removed on stop; it is also shown after each
        // login success.
        TYFactory.getTYApi().showFloatView(mActivity);
    }

    @Override
    public void mOnPause() {
        super.mOnPause();
        sendLog(PlatformName + "mOnPause");
    }

    @Override
    public void mOnStop() {
        super.mOnStop();
        sendLog(PlatformName + "mOnStop");
        TYFactory.getTYApi().removeFloatView(mActivity);
    }

    @Override
    public void mOnDestroy() {
        super.mOnDestroy();
        sendLog(PlatformName + "mOnDestroy");
    }

    @Override
    public void mOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.mOnActivityResult(requestCode, resultCode, data);
        sendLog(PlatformName + "mOnActivityResult");
    }

    @Override
    public void mOnNewIntent(Intent mIntent) {
        super.mOnNewIntent(mIntent);
        sendLog(PlatformName + "mOnNewIntent");
    }

    @Override
    public void mOnConfigurationChanged(Configuration newConfig) {
        super.mOnConfigurationChanged(newConfig);
        sendLog(PlatformName + "mOnConfigurationChanged");
    }

    private void detailInit() {
        this.app_id = getPlatformConfig().getmAppId();
        this.client_id = getPlatformConfig().getmPayId();
        this.client_key = getPlatformConfig().getmPayKey();
        // isLand is only written to the log; initSDK below is always called with false as its
        // third argument.
        boolean isLand = getPlatformConfig().getGameLand() == 1;
        sendLog("app_id=" + app_id + "|client_id="
                + client_id + " |isLand=" + isLand);
        //只需要将相应字段传入既可
        mTyParam.TY_APPID = app_id;
        mTyParam.TY_CLIENTID = client_id;
        mTyParam.TY_CLIENTKEY = client_key;
        // getPlatformCallBack().onInitSuccess is reached only through this success callback; the
        // listener has no failure branch.
        TYFactory.getTYApi().initSDK(mActivity, mTyParam, false, new InitSDKListener() {
            @Override
            public void onSuccess() {
                getPlatformCallBack().onInitSuccess();
            }
        });
    }

    private void detailUserLogin() {
        TYFactory.getTYApi().Login(mActivity, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginSucParam logincallback, RealNameInfo realNameInfo) {
                //登录成功后调用此方法显示用户中心
                TYFactory.getTYApi().showFloatView(mActivity);

                sendLog("登录成功");
                sendLog("实名认证信息:" + realNameInfo.getRealName() + "   " + realNameInfo.getRealNameID());
                sendLog("账户 mem_id: " + logincallback.mem_id);
                //进游戏前设置serverid:
                TYFactory.getTYApi().setServerID("");
                //登陆、切帐成功走这个方法
                postEventPlatformLoginSuccess();
                mCheckToken(logincallback.mem_id, logincallback.user_token);
            }

            @Override
            public void loginError(ErrorMsg errorMsg) {
                // Only the message reaches the game; code is read but not passed on.
                int code = errorMsg.code;
                String msg = errorMsg.msg;

                getPlatformCallBack().onLoginFail(msg);
            }
        }, new NeedLogoutCallBack() {
            @Override
            public void onLoginOut() {
                //强制用户去登录的游戏相关下线操作,退回登录界面,等等
                TYFactory.getTYApi().exit(mActivity);
            }
        });
    }

    private void detailUserSwitch() {
        TYFactory.getTYApi().switchUser(mActivity, new SwitchUserCallBack() {
            @Override
            public void onSwitch() {
                // After a switch, the TY SDK is initialised again with the values detailInit
                // stored, and the game is told of a logout only once that init succeeds.
                mTyParam.TY_APPID = app_id;
                mTyParam.TY_CLIENTID = client_id;
                mTyParam.TY_CLIENTKEY = client_key;

                // This call uses the initSDK form without the boolean argument that detailInit
                // passes.
                TYFactory.getTYApi().initSDK(mActivity, mTyParam, new InitSDKListener() {
                    @Override
                    public void onSuccess() {
                        getPlatformCallBack().onLogoutSuccess();
                    }
                });
            }
        });
    }

    private void detailUserPay(final HashMap<String, String> payMap) {
        sendLog("天宇支付：CP传递过来的参数" + payMap.toString());

        // attach stays "" when the channel data is missing or empty. For channel data
        // {"attach":"abc"}, attach is "abc" and is sent as both attach and remark. If the JSON is
        // invalid or has no "attach" key, getString throws JSONException, pay failure is reported
        // and Pay is never called.
        String attach = "";
        String cchData = payMap.get(MsdkConstant.PAY_ORDER_CCH_DATA);
        if (!TextUtils.isEmpty(cchData)) {
            try {
                JSONObject jsStr = new JSONObject(cchData);
                attach = jsStr.getString("attach");
            } catch (JSONException e) {
                e.printStackTrace();
                getPlatformCallBack().onPayFail("渠道支付参数解析失败");
                return;
            }
        }

        sendLog("调用游戏支付");
        TYPayParam payParam = new TYPayParam();
        payParam.roleid = payMap.get(MsdkConstant.PAY_ROLE_ID);
        //代表价钱的参数，必传
        payParam.money = Double.parseDouble(payMap.get(MsdkConstant.PAY_MONEY));
        //必传
        payParam.serverid = payMap.get(MsdkConstant.PAY_SERVER_ID);
        //代表商品的参数 , 必传
        payParam.productname = payMap.get(MsdkConstant.PAY_ORDER_NAME);
        // The description is the order name with a fixed prefix, so order name "Gems" becomes
        // "购买Gems".
        payParam.productdesc = "购买" + payMap.get(MsdkConstant.PAY_ORDER_NAME);
        payParam.attach = attach;
        payParam.remark = attach;

        TYFactory.getTYApi().Pay(mActivity, payParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
                String msg = callbackInfo.msg;
                double money = callbackInfo.money;
                sendLog("支付成功  msg: " + msg + "   money: " + money);
                // Success reaches the game as an empty Bundle; the TY message and amount are only
                // logged.
                getPlatformCallBack().onPaySuccess(new Bundle());
            }

            @Override
            public void paymentError(PaymentErrorMsg errorMsg) {
                double money = errorMsg.money;
                String msg = errorMsg.msg;
                //错误码
                int code = errorMsg.code;
                sendLog("支付失败    money: " + money + "    msg: " + msg + "   code :" + code);
                // The failure text joins amount, code and message with "|", so amount 6, code 2
                // and message "x" give "6.0|2|x".
                getPlatformCallBack().onPayFail(money + "|" + code + "|" + msg);
            }
        });
    }

    private void detailExitGame() {
        // The game hears of exit success inside the LogOut callback, before the current Activity
        // is handed back to the TY SDK.
        TYFactory.getTYApi().LogOut(mActivity, new UserLoginOutFinishCallBack() {
            @Override
            public Activity LoginOut() {
                getPlatformCallBack().onExitGameSuccess();
                //返回当前activity
                return mActivity;
            }
        });
    }

    //角色创建方法
    private void detailRoleCreate(HashMap<String, String> exDataMap) {
        // Role create, enter game and upgrade all send the same payload; nothing in it marks which
        // event it was.
        ucSdkSubmitExtendData(exDataMap);
    }

    //角色进入游戏方法
    private void detailRoleEnterGame(HashMap<String, String> exDataMap) {
        ucSdkSubmitExtendData(exDataMap);
    }

    //角色升级方法
    private void detailRoleUpgrade(HashMap<String, String> exDataMap) {
        ucSdkSubmitExtendData(exDataMap);
    }

    /**
     * 渠道上传角色信息
     */
    private void ucSdkSubmitExtendData(HashMap<String, String> exDataMap) {
        // The whole report sits in one try, so any exception, including one from a null map, is
        // logged and dropped and never reaches the game.
        try {
            sendLog("天宇提交角色：" + exDataMap.toString());
            String roleid = exDataMap.get(MsdkConstant.SUBMIT_ROLE_ID);//角色ID
            String rolename = exDataMap.get(MsdkConstant.SUBMIT_ROLE_NAME);
            String roleLevel = exDataMap.get(MsdkConstant.SUBMIT_ROLE_LEVEL);
            String zoneid = exDataMap.get(MsdkConstant.SUBMIT_SERVER_ID);
            String zonename = exDataMap.get(MsdkConstant.SUBMIT_SERVER_NAME);
            String balance = exDataMap.get(MsdkConstant.SUBMIT_ROLE_BALANCE);
            String viplevel = exDataMap.get(MsdkConstant.SUBMIT_ROLE_VIP);
            String partyname = exDataMap.get(MsdkConstant.SUBMIT_ROLE_PARTYNAME);

            String rolectime = exDataMap.get(MsdkConstant.SUBMIT_TIME_CREATE);
            String rolelevelimtime = exDataMap.get(MsdkConstant.SUBMIT_TIME_LEVELUP);

            // 缺省值处理
            if (TextUtils.isEmpty(rolectime)) {
                rolectime = "0";
            }
            if ("0".equals(roleLevel)) {
                roleLevel = "1";
            }
            if (TextUtils.isEmpty(balance)) {
                balance = "0";
            }
            if (TextUtils.isEmpty(viplevel)) {
                viplevel = "1";
            }

            // JSON keys use the TY field names, not the MsdkConstant keys the values were read
            // with.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roleid", roleid);//角色id
            jsonObject.put("rolename", rolename); //角色名称
            jsonObject.put("rolelevel", roleLevel);//角色等级
            jsonObject.put("zoneid", zoneid);//区域服务器id
            jsonObject.put("zonename", zonename);//区域服务器名称
            jsonObject.put("balance", balance);//余额
            jsonObject.put("vip", viplevel);//vip等级
            jsonObject.put("partyname", partyname);//公会
            // 角色创建时间
            jsonObject.put("rolectime", rolectime);
            //用户等级提升的时间
            jsonObject.put("rolelevelimtime", rolelevelimtime);
            sendLog("调用上传信息" + jsonObject.toString());
            TYFactory.getTYApi().setInfo(mActivity, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            sendLog("天宇提交角色失败");
        }
    }

    /**
     * Sends the TY mem_id and user_token, as JSON built by mapToJson, to MReqPublic.mLogin. Every
     * outcome is routed by the current isPlatformSwitch value to either the login or the switch
     * handlers.
     */
    private void mCheckToken(String uid, final String token) {
        HashMap<String, String> loginParams = new HashMap<>();

        loginParams.put("mem_id", uid);
        loginParams.put("user_token", token);

        MReqPublic.mLogin(mActivity, mapToJson(loginParams), new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                // The server response is handed to mLoginSuccess, which answers through the
                // MLoginCallback given here.
                mLoginSuccess(content, new MLoginCallback() {
                    @Override
                    public void onSwitch() {

                    }

                    @Override
                    public void onFail(String msg) {
                        handleLoginAndSwitchCallbackFail(isPlatformSwitch, msg);
                    }

                    @Override
                    public void onSuccess(Bundle token) {
                        Bundle loginBundle = new Bundle();
                        // Only the token string is copied into a new Bundle; any other entries
                        // from mLoginSuccess are not passed on.
                        loginBundle.putString(MsdkConstant.TOKEN, token.getString(MsdkConstant.TOKEN));
                        handleLoginAndSwitchCallbackBundle(isPlatformSwitch, loginBundle);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                // On HTTP failure the code is dropped and only the message is reported.
                handleLoginAndSwitchCallbackFail(isPlatformSwitch, msg);
            }
        }, false);
    }
}
