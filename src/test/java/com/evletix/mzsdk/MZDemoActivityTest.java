package com.evletix.mzsdk;

import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;

import com.evletix.mzsdk.mayasdk.MAYASDK;
import com.sdk.tysdk.ui.TYActivity;
import com.solravio.sdk.m.MayaMsdk;
import com.solravio.sdk.msdk.controller.MsdkManager;
import com.sdk.tysdk.ui.TYWebViewJS;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.backend.MsdkRoutes;
import standin.backend.MzRoutes;
import standin.backend.TyRoutes;
import standin.device.Device;

import static jobs.Jobs.pass;
import static jobs.Jobs.sent;
import static jobs.Jobs.toast;
import static jobs.Jobs.trapExit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MZDemoActivityTest {
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** Each test is a new start of the game's process, as far as the channel layer goes. */
    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MayaMsdk.getInstance().manager = new MsdkManager();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the demo and waits out the splash and init. */
    public static ActivityController<MZDemoActivity> start() {
        ActivityController<MZDemoActivity> demo = Robolectric.buildActivity(MZDemoActivity.class).setup();
        Device.settle(0.5);
        pass(2);
        return demo;
    }

    /** Starts the demo and logs the stand-in account NAME in through the TY login dialog. */
    static ActivityController<MZDemoActivity> loggedIn(String name, double yubi) {
        TyRoutes.account(name, "pw", yubi, 0);
        ActivityController<MZDemoActivity> demo = start();
        logIn(name);
        return demo;
    }

    static void logIn(String name) {
        Device.tap("登录");
        Device.settle(0.3);
        Device.type("tysdkn_login_username", name);
        Device.type("tysdkn_login_pass", "pw");
        Device.tap("tysdkn_login_commit");
        pass(2.7);
        pass(1.6);
    }

    /** The Activity the SDK just started, taken up as the device would. */
    private void open(Class<TYActivity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        opened.add(Robolectric.buildActivity(type, intent).setup());
        Device.settle(0.5);
    }

    @Test
    public void startShowsTheSplashInitsTheChannelAndTheTySdkAndRetriesAFailingInitOnce() {
        int inits = sent("sy.sdkhost.example/sdk/Init/begin");
        Robolectric.buildActivity(MZDemoActivity.class).setup();
        Device.settle(0.5);
        assertEquals(2, Device.windows().size());
        assertFalse(toast().equals("初始化成功"));
        pass(2);
        assertEquals(1, Device.windows().size());
        assertEquals("初始化成功", toast());
        assertEquals(inits + 1, sent("sy.sdkhost.example/sdk/Init/begin"));
        assertTrue(sent("action=sdk.init") > 0);

        MsdkRoutes.refuseInit("服务器维护中");
        try {
            start();
        } finally {
            MsdkRoutes.refuseInit(null);
        }
        assertEquals(inits + 3, sent("sy.sdkhost.example/sdk/Init/begin"));
        assertEquals("失败(2):服务器维护中", toast());
    }

    @Test
    public void loginGivesTheGameTheChannelTokenAndAnActivationCodeIsRefused() throws Exception {
        loggedIn("amy", 0);
        String result = toast().substring("登录成功:".length());
        JSONObject login = new JSONObject(new String(Base64.decode(result, Base64.DEFAULT), "UTF-8"));
        assertEquals(1001, login.getJSONObject("app").getInt("appid"));
        assertEquals("1001", login.getJSONObject("sdk").getString("gid"));
        String token = login.getJSONObject("sdk").getString("access_token");
        assertEquals(32, token.length());
        assertTrue(Backend.log().toString().contains("POST partner.sdkhost.example/v1/User/login"));

        MsdkRoutes.needActivation(true);
        try {
            logIn("amy");
            Device.type("activation_edittext_input", "ABCD-1234");
            Device.tap("solravio_activation_entergame");
            Device.settle(0.5);
        } finally {
            MsdkRoutes.needActivation(false);
        }
        assertTrue(Device.screen().contains("激活失败"));
        assertTrue(sent("sdk/User/active/") > 0);
        assertEquals(result, toast().substring("登录成功:".length()));
    }

    /** 切换账号, then the switch confirmed in the TY user centre, as its page asks for it. */
    private void switchAccount() {
        Device.tap("切换账号");
        Device.settle(0.3);
        Device.tap("tysdkn_iv_float");
        Device.settle(0.2);
        open(TYActivity.class);
        Device.tap("账号安全");
        Device.settle(0.2);
        WebView page = (WebView) Device.find("tysdk_userinfo_progressweb");
        ((TYWebViewJS) shadowOf(page).getJavascriptInterface("Tyysdkapp")).changeActivity("swichuser", "{}", "");
        Device.tap("确认");
        pass(0.5);
        tearDown();
        opened.clear();
    }

    @Test
    public void aSwitchedAccountReachesOnLogoutOrOnSwitchAccountAndTheNextLoginIsTheNewAccount() throws Exception {
        loggedIn("bea", 0);
        TyRoutes.account("cal", "pw", 0, 0);
        switchAccount();
        assertEquals("已注销", toast());
        logIn("cal");
        assertTrue(toast().startsWith("登录成功:"));
        assertEquals(1, sent("\"mem_id\":\"" + TyRoutes.user("cal").memId + "\""));

        MZSDK.getInstance().getMetaData().putString("ZMSCREORIEN", "1");
        try {
            switchAccount();
        } finally {
            MZSDK.getInstance().getMetaData().remove("ZMSCREORIEN");
        }
        assertEquals("切换账号:succ", toast());
    }

    @Test
    public void submittedRolesReachBothLayersTheTySdkAndOnlyTheThreeReportedTypesAreSent() throws Exception {
        loggedIn("dan", 0);
        int roles = sent("userserver/getRoleInfo");
        int actions = sent("Game/roleActionCl");
        Device.tap("提交角色");
        Device.settle(1);
        assertEquals(roles + 3, sent("userserver/getRoleInfo"));
        assertEquals(actions + 3, sent("Game/roleActionCl"));
        for (String action : new String[]{"roleCreate", "enterGame", "roleUplevel"}) {
            assertTrue(sent("action=" + action) > 0);
        }
        assertEquals("詹姆斯邦德", TyRoutes.user("dan").role.getString("rolename"));
        assertEquals("开天辟地", TyRoutes.user("dan").role.getString("zonename"));

        UserExtraData data = new UserExtraData();
        data.setRoleID("008");
        data.setRoleName("M");
        data.setRoleLevel("1");
        data.setDataType(1);
        MAYASDK.getInstance().submitExtraData(data);
        data.setDataType(4);
        MAYASDK.getInstance().submitExtraData(data);
        Device.settle(0.5);
        assertEquals(actions + 4, sent("Game/roleActionCl"));
        assertTrue(Backend.log().get(Backend.log().size() - 1).contains("\"role_createtime\":\"-1\""));
    }

    @Test
    public void payMakesTheMzOrderThenTheChannelOrderThenPaysWithYubiOrFailsUnpaid() {
        ActivityController<MZDemoActivity> demo = loggedIn("eve", 10);
        int orders = sent("game_order_no=MZ1001-");
        Device.tap("提交角色");
        Device.settle(0.5);
        for (String way : new String[]{"宇币", "支付宝"}) {
            Device.tap("支付");
            Device.settle(1);
            open(TYActivity.class);
            Device.tap(way);
            Device.tap("tysdkn_game_pay_no_land_topay");
            Device.settle(1);
        }
        assertTrue(ShadowToast.showedToast("支付成功:60元宝"));
        assertEquals("失败(11):6.0|-1|支付失败", toast());
        assertEquals("4.0", TyRoutes.user("eve").yubi.toPlainString());
        assertEquals(orders + 2, sent("game_order_no=MZ1001-"));

        PayParams params = new PayParams();
        params.setProductName("5元宝");
        params.setPrice(50);
        params.setOrderID("MZ0");
        MAYASDK.getInstance().pay(demo.get(), params);
        Device.settle(0.5);
        assertNotNull(Device.find("money"));
    }

    @Test
    public void exitLogsOutOfTheTySdkAndFinishesTheGame() {
        ActivityController<MZDemoActivity> demo = loggedIn("gus", 0);
        Device.tap("退出游戏");
        Device.settle(0.3);
        assertTrue(Device.screen().contains("确定退出游戏吗?"));
        trapExit(() -> Device.tap("退出游戏"));
        assertTrue(demo.get().isFinishing());
        Device.settle(0.5);
        assertTrue(sent("action=usercenter.loginout") > 0);
    }

    @Test
    public void theTyFloatBallShowsOnResumeAndGoesInTheBackground() {
        ActivityController<MZDemoActivity> demo = loggedIn("fay", 0);
        assertNotNull(Device.find("tysdkn_iv_float"));
        demo.pause().stop();
        assertNull(Device.find("tysdkn_iv_float"));
        demo.restart().start().resume();
        assertNotNull(Device.find("tysdkn_iv_float"));
    }
}
