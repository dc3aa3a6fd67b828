/*
 * Connects the MZSDK framework to the MayaMsdk channel library. initSDK stores the activity, reads
 * keys from SDKParams and MayaMsdk, and registers one callback that turns MayaMsdk init, login,
 * switch, pay, exit and logout events into MZSDK calls. It also forwards activity lifecycle events
 * to MayaMsdk. Shared state is curToken (latest login or switch), userExtraData (from
 * submitExtraData) and payParams (from the last pay); these feed the encoded login result, the
 * order params pushed to MZSDK, and pay requests. initSDK must run before login, switchLogin, pay
 * or exit, because they use the context it sets, and role data must be submitted before pay
 * succeeds.
 */
package com.evletix.mzsdk.mayasdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solravio.sdk.m.MayaMsdk;
import com.solravio.sdk.m.MayaMsdkCallback;
import com.evletix.mzsdk.ActivityCallbackAdapter;
import com.evletix.mzsdk.InitResult;
import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.PayResult;
import com.evletix.mzsdk.SDKParams;
import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.utils.Base64;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MAYASDK {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static MAYASDK instans = null;
    private static final String TAG = MAYASDK.class.getSimpleName();

    private Activity context = null;
    /**
     * Set only when a switch succeeds while the ZMSCREORIEN metadata key exists; the next login()
     * clears it and reports success with the current token instead of opening the login UI.
     */
    private Boolean isSwitchingAccount = false;

    private String game_key;
    private String pid;
    private String gid;
    private String mid;

    private PayParams payParams;
    /**
     * Null until a login or switch succeeds; written as-is into the encoded login result and the
     * order params.
     */
    private String curToken = null;
    /** 保存玩家信息 */
    private UserExtraData userExtraData = null;

    /**
     * pid and mid are asked of MayaMsdk with the stored context, so context must be assigned
     * first, as initSDK does before calling this.
     */
    private void parseSDKParams(SDKParams sdkParams){
        game_key = sdkParams.getString("game_key");
        pid = MayaMsdk.getInstance().getMayaPid(context);
        gid = sdkParams.getString("Gid");
        mid = MayaMsdk.getInstance().getMayaMid(context);
        Log.d(TAG,"parseSDKParams: game_key=" + game_key + ",pid=" + pid + ",gid=" + gid + ",mid=" + mid );
    }
    /**
     * Unsynchronized lazy creation; concurrent first calls could each build an instance.
     */
    public static MAYASDK getInstance() {

        if (instans == null) {
            instans = new MAYASDK();
        }
        return instans;
    }

    public void initSDK(final Activity context, SDKParams params){
        Log.d(TAG,"initSDK...");
        this.context = context;
        parseSDKParams(params);
        // This single callback receives all later MayaMsdk events, so every login, switch, pay and
        // exit result flows through the methods below.
        MayaMsdk.getInstance().doInit(context, game_key, new MayaMsdkCallback(){
            public void onInitSuccess() {
                Log.d(TAG,"初始化成功");
                MZSDK.getInstance().onInitSuccess(new InitResult(true));
            }
            public void onInitFail(String msg) {
                Log.d(TAG,"初始化失败:"+msg);
                MZSDK.getInstance().onInitFail(2, msg);
            }
            // The token is stored before encodeLoginResult so the result carries it;
            // updateUserInfo then refreshes order params only if role data was already submitted.
            public void onLoginSuccess(Bundle bundle) {
                curToken = bundle.getString("token");
                Log.d(TAG,"登录成功");
                MZSDK.getInstance().onLoginSuccess(encodeLoginResult());
                updateUserInfo();
            }
            public void onLoginFail(String msg) {
                // A cancel reopens the login UI instead of reporting failure; other failures reach
                // MZSDK as code 5 with a fixed message.
                if ("login_cancel".equals(msg)) {
                    Log.d(TAG,"取消登录,再次拉起登录");
                    login();
                } else {
                    Log.d(TAG,"登录失败:"+msg);
                    MZSDK.getInstance().onLoginFail(5, "登录失败");
                }
            }
            // With ZMSCREORIEN present the framework hears of the switch and the flag makes the
            // game's next login() reuse the new token; without it the game is sent through logout.
            public void onUserSwitchSuccess(Bundle bundle) {
                curToken = bundle.getString("token");
                Log.d(TAG,"切换帐号成功");
                updateUserInfo();
                if (MZSDK.getInstance().getMetaData().containsKey("ZMSCREORIEN")) {
                    isSwitchingAccount = true;
                    MZSDK.getInstance().onSwitchAccount("succ");
                } else {
                    logout();
                }
            }
            // Both cancel and failure are only logged; MZSDK is not notified.
            public void onUserSwitchFail(String msg) {
                if ("switch_cancel".equals(msg)) {
                    Log.d(TAG,"取消切换:"+msg);
                } else {
                    Log.d(TAG,"切换失败:"+msg);
                }
            }
            // Reads payParams from the most recent pay() call, so the result describes that
            // order's extension, product ID and name.
            public void onPaySuccess(Bundle bundle) {
                Log.d(TAG,"支付成功，请在游戏内发货");
                PayResult payResult = new PayResult();
                payResult.setExtension(payParams.getExtension());
                payResult.setProductID(payParams.getProductId());
                payResult.setProductName(payParams.getProductName());
                MZSDK.getInstance().onPaySuccess(payResult);
            }
            // A cancel is only logged; other failures reach MZSDK as code 11 with the channel's
            // message.
            public void onPayFail(String msg) {
                if ("pay_cancel".equals(msg)) {
                    Log.d(TAG,"取消支付:"+msg);
                } else {
                    Log.d(TAG,"支付失败:"+msg);
                    MZSDK.getInstance().onPayFail(11, msg);
                }
            }
            // Tears down the framework, finishes the activity, then ends the process.
            public void onExitGameSuccess() {
                Log.d(TAG,"onExitGameSuccess");
                MZSDK.getInstance().onDestroy();
                context.finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            public void onExitGameFail() {
                Log.d(TAG,"用户取消退出");
            }

            // Same branching as a successful switch, but isSwitchingAccount is left unchanged.
            @Override
            public void onLogoutSuccess() {
                if(MZSDK.getInstance().getMetaData().containsKey("ZMSCREORIEN")) {
                    MZSDK.getInstance().onSwitchAccount("succ");
                } else {
                    logout();
                }
            }

            @Override
            public void onLogoutFail(String msg) {

            }

        });
        // Each hook runs the adapter's own handling first, then the MayaMsdk method of the same
        // name.
        MZSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                MayaMsdk.getInstance().onActivityResult(requestCode,resultCode,data);
            }

            @Override
            public void onPause(){
                Log.d(TAG,"onPause");
                super.onPause();
                MayaMsdk.getInstance().onPause();
            }

            @Override
            public void onResume(){
                Log.d(TAG,"onResume");
                super.onResume();
                MayaMsdk.getInstance().onResume();
            }

            @Override
            public void onNewIntent(Intent newIntent){
                Log.d(TAG,"onNewIntent");
                super.onNewIntent(newIntent);
                MayaMsdk.getInstance().onNewIntent(newIntent);
            }

            @Override
            public void onStop(){
                Log.d(TAG,"onStop");
                super.onStop();
                MayaMsdk.getInstance().onStop();
            }
            @Override
            public void onDestroy(){
                Log.d(TAG,"onDestroy");
                super.onDestroy();
                MayaMsdk.getInstance().onDestroy();
            }
            @Override
            public void onRestart(){
                Log.d(TAG,"onRestart");
                super.onRestart();
                MayaMsdk.getInstance().onRestart();
            }
            @Override
            public void onStart(){
                Log.d(TAG,"onStart");
                super.onStart();
                MayaMsdk.getInstance().onStart();
            }
        });
    }

    /**
     * Returns early until submitExtraData has run, so login or switch before role data leaves
     * order params unset. A JSONException is only printed, and MZSDK keeps whatever params it had
     * before.
     */
    private void updateUserInfo(){
        if (userExtraData == null){
            Log.d(TAG,"尚未获得角色信息");
            return;
        }
        try {
            JSONObject payobj = new JSONObject();
            payobj.put("access_token", curToken);
            payobj.put("gid", gid); // 游戏id
            payobj.put("mid", mid); // 渠道号
            payobj.put("pid", pid); // 平台id
            payobj.put("role_id", userExtraData.getRoleID());
            payobj.put("role_level", userExtraData.getRoleLevel());
            payobj.put("role_name", userExtraData.getRoleName());
            payobj.put("server_id", userExtraData.getServerID()+"");
            payobj.put("server_name",userExtraData.getServerName());
            MZSDK.getInstance().setSdkOrderParam(payobj);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"app":{appid,appkey,sdkid,zmuid},"sdk":{channlesdkver,pid,gid,access_token}} and
     * Base64-encodes its bytes in the platform default charset. If building throws, result stays
     * empty and the encoding of zero bytes is returned.
     */
    private String encodeLoginResult() {
        int sdkid = MZSDK.getInstance().getSDKChannel();
        int gameid = MZSDK.getInstance().getAppID();
        String appkey = MZSDK.getInstance().getAppKey();
        String zmuid = MZSDK.getInstance().getPhoneUtils().makeZmUid();

        Log.d(TAG,"sdkid=" + sdkid + ",gameid=" + gameid);
        String result = "";
        try {
            JSONObject params = new JSONObject();
            JSONObject app_param = new JSONObject();
            app_param.put("appid",gameid);
            app_param.put("appkey",appkey);
            app_param.put("sdkid",sdkid);
            app_param.put("zmuid",zmuid);
            params.put("app",app_param);
            JSONObject sdk_param=new JSONObject();
            sdk_param.put("channlesdkver", MZSDK.getInstance().getSDKVersionCode());
            sdk_param.put("pid", pid);
            sdk_param.put("gid", gid);  //游戏id
            sdk_param.put("access_token", curToken);
            params.put("sdk",sdk_param);
            result = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Base64.encode(result.getBytes());
    }

    /**
     * Stores the activity and params; onPaySuccess later reads payParams.
     */
    public void pay(Activity activity, PayParams paymentData){
        context = activity;
        payParams = paymentData;
        String order_name = paymentData.getProductName();
        String order_no=paymentData.getOrderID();
        // Integer division by 100 drops the remainder: price 1999 gives money 19, price 50 gives
        // 0.
        int money = paymentData.getPrice()/100;

        HashMap<String ,String> payinfos = new  HashMap<>();
        payinfos.put("money", money + "");
        payinfos.put("order_no", order_no); //订单号
        payinfos.put("order_name", order_name); //商品名称
        // The order number is sent a second time as the pass-through field.
        payinfos.put("order_ext", order_no);//CP透传字段
        // Checked after the map is built; without role data the pay fails with code 11 and
        // MayaMsdk is never called.
        if (userExtraData == null){
            Log.d(TAG,"角色信息缺失，不能调用支付");
            MZSDK.getInstance().onPayFail(11, "角色信息缺失，不能调用支付");
            return;
        }
        payinfos.put("role_id", userExtraData.getRoleID());
        payinfos.put("role_name", userExtraData.getRoleName());
        payinfos.put("role_level", userExtraData.getRoleLevel());
        payinfos.put("server_id", userExtraData.getServerID()+"");
        payinfos.put("server_name",userExtraData.getServerName());
        MayaMsdk.getInstance().userPay(context, payinfos);
    }

    public void login(){
        Log.d(TAG,"start login");
        if (isSwitchingAccount) {
            isSwitchingAccount = false;
            Log.d(TAG,"切换账号成功, 无需再拉起登录");
            MZSDK.getInstance().onLoginSuccess(encodeLoginResult());
        } else {
            MayaMsdk.getInstance().userLogin(context);
        }
    }

    public void logout(){
        Log.d(TAG,"logout...");
        MZSDK.getInstance().onLogout();
    }

    public void switchLogin(){
        Log.d(TAG,"switchLogin...");
        MayaMsdk.getInstance().userSwitch(context);
    }

    /**
     * Stored first so updateUserInfo below and later pay calls see this role.
     */
    public void submitExtraData(UserExtraData data){
        userExtraData = data;
        HashMap<String,String> infos = new HashMap<>();
        infos.put("server_id",data.getServerID()+"");
        infos.put("server_name",data.getServerName());
        infos.put("role_id", data.getRoleID());
        infos.put("role_level",data.getRoleLevel());
        infos.put("role_name",data.getRoleName());
        infos.put("role_oldname","无");
        long createtime = data.getRoleCTime();
        Log.d(TAG,"roleCreateTime=" + createtime);
        // Zero timestamps are sent as "-1"; nonzero values are sent unchanged as decimal strings.
        if (createtime == 0l)
            createtime = -1l;
        infos.put("role_createtime",createtime+"");
        long upgradetime = data.getRoleLevelMTime();
        Log.d(TAG,"roleUpTime=" + upgradetime);
        if (upgradetime == 0l)
            upgradetime = -1l;
        infos.put("role_leveltime",upgradetime+"");
        // Fields UserExtraData does not supply get fixed placeholder values.
        infos.put("role_vip","0");
        infos.put("role_balance","0");
        infos.put("role_fightvalue","0");
        infos.put("role_profession","无");
        infos.put("role_partyname","无");
        infos.put("role_extra","无");

        //上报游戏数据
        switch (data.getDataType()){
            // Data types 2, 3 and 4 report role creation, game entry and level-up; any other type
            // is not reported, but the role is still stored and order params refreshed.
            case 2:
                MayaMsdk.getInstance().roleCreate(infos);
                Log.d(TAG, "创建角色:" + infos.toString());
                break;
            case 3:
                MayaMsdk.getInstance().roleEnterGame(infos);
                Log.d(TAG, "进入游戏:" + infos.toString());
                break;
            case 4:
                MayaMsdk.getInstance().roleLevelUp(infos);
                Log.d(TAG, "角色升级:" + infos.toString());
                break;
            default:
                Log.d(TAG,"无需上报的类型");
                break;
        }
        // Runs for every submit, so the order params always reflect the latest role data once a
        // token exists.
        updateUserInfo();
    }

    /**
     * The outcome arrives through onExitGameSuccess or onExitGameFail in the callback registered
     * by initSDK.
     */
    public void exit(){
        Log.d(TAG,"Exit...");
        MayaMsdk.getInstance().doExitGame(context);
    }
}
