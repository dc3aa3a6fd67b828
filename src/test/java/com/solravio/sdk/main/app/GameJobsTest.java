package com.solravio.sdk.main.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.web.SdkWebActivity;
import com.solravio.sdk.main.app.floatwindow.FloatWindowManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.Backend;
import standin.backend.OwnSdkRoutes;
import standin.device.Device;

import static jobs.Jobs.sent;
import static jobs.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    private MayaDemoActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private ActivityController<MayaDemoActivity> start() {
        ActivityController<MayaDemoActivity> controller = Robolectric.buildActivity(MayaDemoActivity.class).setup();
        activity = controller.get();
        Device.settle(0.2);
        return controller;
    }

    /** The float window manager is made once for the first Activity of the sandbox: make it again for this one. */
    private ActivityController<MayaDemoActivity> startWithFloat() throws Exception {
        for (String name : new String[]{"sInstance", "windowManager"}) {
            Field field = FloatWindowManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        return start();
    }

    private Intent openFromFloat(String item) {
        tap("solravio_floatbutton_logo");
        until("float menu", () -> Device.find(item) != null);
        tap(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Device.settle(0.1);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void tap(String name) {
        assertTrue(name, Device.tap(name));
        Device.settle(0.05);
    }

    private String string(String name) {
        return CommonUtil.getStringByName(name, activity);
    }

    private static void login(String vname) {
        OwnSdkRoutes.addAccount(vname, "secret8", "");
        tap("登录|注册");
        until("login screen", () -> Device.find("login_home_starjoys_login") != null);
        tap("login_home_starjoys_login");
        Device.type("login_account_loginphnumber", vname);
        Device.type("login_account_password", "secret8");
        tap("login_account_entergame");
        until("logged in", () -> toast().contains("vname: " + vname));
    }

    private void visitorLogin() {
        tap("登录|注册");
        until("login screen", () -> Device.find("login_home_vlogin") != null);
        tap("login_home_vlogin");
        until("visitor tips", () -> Device.find(string("solravio_login_visitor_tips")) != null);
    }

    @Test
    public void payWhenLoggedOutMakesNoOrder() {
        start();
        int orders = sent("/MyGame/createOrder?");
        tap("支付");
        until("not logged in", () -> toast().equals("fail:" + string("solravio_tips_not_logined")));
        assertEquals(orders, sent("/MyGame/createOrder?"));
    }

    @Test
    public void payOpensThePayPageWithTheOrderAndItsBridgeReachesTheGame() {
        start();
        login("payer08");
        String[][] outcomes = {{"paySuccess", "支付成功，请CP发货"}, {"payFail", "fail:" + string("solravio_pay_state_fail")},
                {"payClose", "cancel:" + string("solravio_pay_state_cancel")}, {null, "cancel:" + string("solravio_pay_state_cancel")}};
        for (String[] outcome : outcomes) {
            tap("支付");
            until("pay page", () -> Device.webPage() != null);
            Uri page = Uri.parse(Device.webPage().getUrl());
            assertTrue(page.toString(), page.toString().startsWith(UrlConfig.payUrl + "?"));
            JSONObject order = OwnSdkRoutes.order(page.getQueryParameter("my_order_no"));
            assertEquals(Arrays.asList("0.01", "一毛钱都不给我", "110", "梦回大唐", "unpaid"), Arrays.asList(order.optString("amt"),
                    order.optString("goods_name"), order.optString("role_id"), order.optString("server_name"), order.optString("state")));
            assertEquals(order.optString("game_order_no"), page.getQueryParameter("game_order_no"));
            assertEquals(GameDataStore.getUserToken(activity), page.getQueryParameter("access_token"));
            if (outcome[0] == null) {
                Device.back();
                until("confirm", () -> Device.find(string("solravio_tips_exit_pay")) != null);
                tap("确认");
            } else {
                assertTrue(Device.js(outcome[0]));
            }
            until(outcome[1], () -> toast().equals(outcome[1]) && Device.webPage() == null);
            ShadowToast.reset();
        }
    }

    @Test
    public void exitDialogClosesOrFinishesTheGame() {
        start();
        tap("退出游戏");
        until("exit dialog", () -> Device.find("exitdialog_exitbtn") != null);
        Device.back();
        until("closed", () -> toast().equals("cancel:" + string("solravio_exit_tips_cancel")));
        Device.back();
        until("exit dialog by back", () -> Device.find("exitdialog_exitbtn") != null);
        tap("exitdialog_exitbtn");
        until("finished", () -> activity.isFinishing());
    }

    @Test
    public void exitDialogShowsWhenTheExitDataNamesNoPicture() throws Exception {
        JSONObject data = new JSONObject(CommonUtil.getFromAssets(RuntimeEnvironment.getApplication(), "initdata.txt"));
        data.getJSONObject("dialog").put("logout", new JSONObject().put("display_type", 1));
        GameDataStore.setInitGameData(RuntimeEnvironment.getApplication(), data.toString());
        start();
        tap("退出游戏");
        until("exit dialog", () -> Device.find("exitdialog_exitbtn") != null);
    }

    @Test
    public void secondExitDialogShowsTheRecommendedGames() throws Exception {
        JSONObject data = new JSONObject(CommonUtil.getFromAssets(RuntimeEnvironment.getApplication(), "initdata.txt"));
        JSONObject logout = new JSONObject().put("display_type", 2);
        for (int i = 1; i <= 3; i++) {
            logout.put("app_game_" + i, new JSONObject().put("app_name", "游戏" + i).put("category_name", "类型" + i)
                    .put("app_icon", "").put("dow_url", "http://h5.gamesdk.example/game" + i + ".apk").toString());
        }
        data.getJSONObject("dialog").put("logout", logout);
        GameDataStore.setInitGameData(RuntimeEnvironment.getApplication(), data.toString());
        start();
        tap("退出游戏");
        until("second exit dialog", () -> Device.find("solravio_exitdialog_thirdgame_icon") != null);
        assertTrue(Device.screen().containsAll(Arrays.asList("游戏1", "类型1", "游戏2", "类型2", "游戏3", "类型3")));
        tap("solravio_exitdialog_secondgame_icon");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.gamesdk.example/game2.apk", page.getStringExtra("url"));
        tap("exitdialog_exitbtn");
        until("finished", () -> activity.isFinishing());
    }

    @Test
    public void roleValuesLandUnderTheirMeaning() {
        start();
        tap("录入角色");
        assertEquals(Arrays.asList("007", "詹姆斯邦德", "88", "001", "开天辟地", "7", "地球人一家亲", "100", "拓展字段"),
                Arrays.asList(GameDataStore.getRoleId(activity), GameDataStore.getRoleName(activity), GameDataStore.getRoleLevel(activity),
                        GameDataStore.getRoleServerId(activity), GameDataStore.getRoleServerName(activity), GameDataStore.getRoleVip(activity),
                        GameDataStore.getRolePartyName(activity), GameDataStore.getRoleBalance(activity), GameDataStore.getRoleExtra(activity)));
    }

    @Test
    public void clearDataForgetsSavedAccountsAndTheSavedLogin() {
        start();
        login("clearer08");
        tap("清除数据");
        assertEquals("清除数据成功", toast());
        assertNull(new UserInfoStore(activity).loadUsers(activity));
        tap("登录|注册");
        until("login home panel", () -> Device.find("login_home_vlogin") != null);
        assertNull(Device.find("login_auto_name"));
    }

    @Test
    public void visitorBecomesAFormalAccountByPhoneOrByName() {
        start();
        visitorLogin();
        tap("确定");
        until("bind page", () -> Device.find("login_bind_phonenumber_input") != null);
        Device.type("login_bind_phonenumber_input", "13900000008");
        Device.settle(0.5);
        tap("获取验证码");
        until("sms", () -> OwnSdkRoutes.smsCode("13900000008") != null);
        Device.type("login_bind_idcode_input", OwnSdkRoutes.smsCode("13900000008"));
        Device.type("login_bind_password_input", "secret8");
        Device.settle(0.5);
        tap("login_bind_entergame");
        until("phone account", () -> Device.find("login_auto_success_name") != null);
        assertEquals("13900000008", ((TextView) Device.find("login_auto_success_name")).getText().toString());

        tap("切换账号");
        until("chooser", () -> Device.find("其他账号登录") != null);
        tap("其他账号登录");
        until("home", () -> Device.find("login_home_vlogin") != null);
        tap("login_home_vlogin");
        until("visitor tips", () -> Device.find("确定") != null);
        tap("确定");
        until("bind page", () -> Device.find("设置账号") != null);
        Device.settle(0.5);
        tap("设置账号");
        until("suggested name", () -> ((TextView) Device.find("login_bind_normalaccount_input")).length() > 0);
        String vname = ((TextView) Device.find("login_bind_normalaccount_input")).getText().toString();
        Device.type("login_bind_normalpassword_input", "secret8");
        Device.settle(0.5);
        tap("login_bind_normal_entergame");
        until("named account", () -> Device.find("login_auto_success_name") != null);
        assertEquals(vname, ((TextView) Device.find("login_auto_success_name")).getText().toString());
        assertEquals(vname, GameDataStore.getUserVname(activity));
    }

    @Test
    public void floatWindowShowsAfterLoginAndItsMenuOpensPagesSwitchesAndLogsOut() throws Exception {
        OwnSdkRoutes.floatItems(1, 1, 0, 1, 1, 0);
        ActivityController<MayaDemoActivity> controller = startWithFloat();
        assertNull(Device.find("solravio_floatbutton_logo"));
        login("floater08");
        until("float", () -> Device.find("solravio_floatbutton_logo") != null);
        controller.pause();
        assertNull(Device.find("solravio_floatbutton_logo"));
        controller.resume();

        Intent page = openFromFloat("solravio_float_user_button");
        assertTrue(page.getStringExtra("url").startsWith(UrlConfig.userCenterUrl + "&access_token="));
        List<String> items = new ArrayList<String>();
        tap("solravio_floatbutton_logo");
        until("float menu", () -> Device.find("solravio_float_changeuser_button") != null);
        for (String item : new String[]{"user", "bbs", "gift", "cs", "other", "other2", "changeuser", "logout"}) {
            items.add(Device.find("solravio_float_" + item + "_button") != null ? item : "-");
        }
        assertEquals("[user, bbs, -, cs, other, -, changeuser, logout]", items.toString());
        tap("solravio_float_bbs_button");
        assertEquals("功能建设中，尽情期待", toast());
        assertTrue(openFromFloat("solravio_float_other_button").getStringExtra("url").startsWith("http://h5.gamesdk.example/sySdk/ext1.html?"));

        openFromFloat("solravio_float_changeuser_button");
        until("login screen", () -> Device.find("其他账号登录") != null);
        Device.back();
        until("float again", () -> Device.find("solravio_floatbutton_logo") != null);
        openFromFloat("solravio_float_logout_button");
        until("logged out", () -> toast().equals("注销成功，请重新发起登录操作."));
        assertEquals("", GameDataStore.getUserToken(activity));
        until("login screen", () -> Device.find("其他账号登录") != null);
    }

    @Test
    public void floatWindowOfANewActivityIsMadeForIt() throws Exception {
        ActivityController<MayaDemoActivity> first = startWithFloat();
        login("mover08");
        until("float", () -> Device.find("solravio_floatbutton_logo") != null);
        first.pause().stop().destroy();
        start();
        ShadowToast.reset();
        tap("登录|注册");
        until("logged in again", () -> toast().contains("vname: mover08"));
        until("float", () -> Device.find("solravio_floatbutton_logo") != null);
        assertSame(activity, Device.find("solravio_floatbutton_logo").getContext());
    }

    @Test
    public void userCentrePageBridgeSwitchesLogsOutAndOpensGuestConversion() throws Exception {
        startWithFloat();
        login("pager08");
        Intent centre = openFromFloat("solravio_float_user_button");
        Robolectric.buildActivity(com.solravio.sdk.s.core.activity.SdkWebActivity.class, centre).setup();
        assertTrue(Device.js("goBack"));
        assertTrue(Device.js("userSwitch"));
        until("login screen", () -> Device.find("login_home_second_enterGame") != null);
        tap("login_home_second_enterGame");
        until("switch callback", () -> toast().startsWith("切换帐号监听：成功\n uid: "));

        for (String call : new String[]{"bindVistor", "logoutSdkAccount"}) {
            Activity page = Robolectric.buildActivity(com.solravio.sdk.s.core.activity.SdkWebActivity.class, centre).setup().get();
            assertTrue(call, Device.js(call));
            assertTrue(page.isFinishing());
        }
        until("logout callback", () -> toast().equals("注销成功，请重新发起登录操作."));
        assertEquals("", GameDataStore.getUserToken(activity));
        assertNotNull(Device.find("login_bind_phonenumber_input"));
    }
}
