package com.sdk.tysdk;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.webkit.WebView;
import android.widget.TextView;

import app.account.ImageBatchUploader;

import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.PaymentCallbackInfo;
import com.sdk.tysdk.bean.PaymentErrorMsg;
import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.bean.TYParam;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.interfaces.ITYApi;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.interfaces.OnPaymentListener;
import com.sdk.tysdk.ui.CommonDialog;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.ImgUtil;
import com.sdk.tysdk.utils.RUtils;
import com.sdk.tysdk.utils.wxaes.AES;
import com.solravio.sssss.tianyu.R;
import com.switfpass.pay.activity.PayPlugin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.Backend;
import standin.backend.TyRoutes;
import standin.device.Device;

import static jobs.Jobs.pass;
import static jobs.Jobs.toast;
import static jobs.Jobs.trapExit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TYSDKManagerTest {
    private final ITYApi api = TYFactory.getTYApi();
    private final List<String> heard = new ArrayList<String>();
    private final List<ActivityController<TYActivity>> opened = new ArrayList<ActivityController<TYActivity>>();
    private Activity game;

    private final OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void loginSuccess(LoginSucParam param, RealNameInfo realName) {
            heard.add("login " + param.mem_id + (param.user_token.equals(TYAppService.token) ? " token" : "")
                    + realName.getRealName());
        }

        @Override
        public void loginError(ErrorMsg error) {
            heard.add("login error " + error.msg);
        }
    };

    private final OnPaymentListener payListener = new OnPaymentListener() {
        @Override
        public void paymentSuccess(PaymentCallbackInfo info) {
            heard.add("paid " + info.msg + " " + info.money);
        }

        @Override
        public void paymentError(PaymentErrorMsg error) {
            heard.add("unpaid " + error.msg + " " + error.money);
        }
    };

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<TYActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private void init(String appId) {
        TYParam param = new TYParam();
        param.TY_APPID = appId;
        param.TY_CLIENTID = "client1";
        param.TY_CLIENTKEY = "key1";
        api.initSDK(game, param, () -> heard.add("init"));
        Device.settle(0.5);
    }

    private void openLogin() {
        api.Login(game, loginListener, () -> heard.add("logged out"));
        Device.settle(0.3);
    }

    private void logIn(String account, String password) {
        Device.type("tysdkn_login_username", account);
        Device.type("tysdkn_login_pass", password);
        Device.tap("登录");
        pass(2.7);
        pass(1.6);
    }

    private TyRoutes.User loggedIn(String name, double yubi, double balance) {
        TyRoutes.User user = TyRoutes.account(name, "pw", yubi, balance);
        init("1001");
        openLogin();
        logIn(name, "pw");
        heard.clear();
        return user;
    }

    /** The TYActivity the SDK just started, taken up by the device; earlier ones are closed. */
    private TYActivity open() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TYActivity.class.getName(), intent.getComponent().getClassName());
        tearDown();
        opened.clear();
        ActivityController<TYActivity> controller = Robolectric.buildActivity(TYActivity.class, intent).setup();
        opened.add(controller);
        Device.settle(0.5);
        return controller.get();
    }

    private static ShadowActivity.IntentForResult answer(Activity activity, int result, Intent data) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, result, data);
        return request;
    }

    private static WebView webView() {
        return (WebView) Device.find("tysdk_userinfo_progressweb");
    }

    private static TYPayParam payParam(String roleId, double money) {
        TYPayParam param = new TYPayParam();
        param.roleid = roleId;
        param.serverid = "s1";
        param.productname = "金币";
        param.productdesc = "60金币";
        param.attach = "order-7";
        param.money = money;
        return param;
    }

    private JSONObject role() throws Exception {
        return new JSONObject().put("roleid", "r9").put("rolename", "剑圣").put("rolelevel", 12).put("zoneid", 3)
                .put("zonename", "三区").put("balance", 0).put("vip", 1).put("partyname", "无").put("rolectime", 1)
                .put("rolelevelimtime", 2);
    }

    @Test
    public void initSucceedsRefusesAnEmptyAppIdAndShowsTheUpdateDialog() {
        init("1001");
        assertEquals(Arrays.asList("init"), heard);

        int sent = Backend.log().size();
        init("");
        assertEquals("TY_APPID is null", toast());
        assertEquals(sent, Backend.log().size());

        TyRoutes.needUpdate(true);
        try {
            init("1001");
        } finally {
            TyRoutes.needUpdate(false);
        }
        assertEquals(Arrays.asList("init"), heard);
        assertTrue(Device.screen().contains("立即更新"));
    }

    @Test
    public void loginChecksFieldsShowsTheServersRefusalAndOffersSavedAccounts() {
        TyRoutes.User ann = TyRoutes.account("ann", "pw", 0, 0);
        TyRoutes.account("ben", "pw", 0, 0);
        init("1001");
        openLogin();
        Device.tap("登录");
        assertEquals("请输入账号", toast());

        Device.type("tysdkn_login_username", "ben");
        Device.type("tysdkn_login_pass", "wrong");
        Device.tap("登录");
        pass(0.2);
        assertTrue(Device.screen().contains("正在登录..."));
        pass(2.7);
        assertEquals("密码错误", toast());
        assertNotNull(Device.find("tysdkn_login_commit"));

        logIn("ann", "pw");
        assertEquals(Arrays.asList("init", "login error 密码错误", "login " + ann.memId + " token"), heard);
        assertTrue(api.isLogin());

        openLogin();
        assertEquals("ann", ((TextView) Device.find("tysdkn_login_username")).getText().toString());
        Device.tap("账号列表");
        Device.settle(0.1);
        assertTrue(Device.screen().containsAll(Arrays.asList("ann", "ben", "删除")));
    }

    @Test
    public void registerByPhoneWithTheSmsCodeAndByAccountThenLogsIn() {
        init("1001");
        openLogin();
        Device.tap("注册账号");
        pass(0.2);
        Device.type("请输入手机号", "13800000001");
        Device.tap("获取验证码");
        Device.settle(0.5);
        assertEquals("验证码发送成功", toast());
        Device.type("请输入密码", "pw1");
        Device.type("请输入验证码", TyRoutes.smsCode("13800000001"));
        Device.tap("立即注册");
        pass(0.2);
        pass(2.7);
        pass(1.6);
        assertEquals(Arrays.asList("init", "login " + TyRoutes.user("13800000001").memId + " token"), heard);

        openLogin();
        Device.tap("注册账号");
        pass(0.2);
        Device.tap("账号注册");
        Device.type("请输入用户名", "hal");
        Device.type("请输入密码", "pw2");
        Device.tap("立即注册");
        pass(0.2);
        pass(2.7);
        pass(1.6);
        assertEquals("login " + TyRoutes.user("hal").memId + " token", heard.get(2));
    }

    @Test
    public void loginTakesAUserWithNoIdentityAndAnUnreadableInitAnswerIsToldNotCrashed() {
        Backend.route("odd.tianyu.gamesdk.example/index.php", request -> Backend.Answer.text(
                "{\"result\":{\"stringData\":\"" + (request.param("action").equals("sdk.init") ? "garbled"
                        : AES.encrypt(request.param("action").equals("user.login") ? "{\"token\":\"t-odd\"}"
                        : "{\"mem_id\":\"77\",\"username\":\"odd\",\"identity\":null}")) + "\"}}"));
        init("1001");
        Config.TYY_BASE_URL = "http://odd.tianyu.gamesdk.example";
        try {
            openLogin();
            logIn("odd", "pw");
            assertEquals(Arrays.asList("init", "login 77 token"), heard);
            init("1001");
            assertEquals("SDK初始化解析出错", toast());
        } finally {
            Config.TYY_BASE_URL = "http://sdk.tianyu.gamesdk.example";
        }
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() {
        TyRoutes.User ivy = TyRoutes.account("ivy", "old", 0, 0);
        ivy.mobile = "13900000002";
        init("1001");
        openLogin();
        Device.tap("忘记密码");
        Device.type("请输入手机号码", "13900000002");
        Device.tap("获取验证码");
        Device.settle(0.5);
        Device.type("请输入新密码", "new");
        Device.type("请再次输入新密码", "new");
        Device.type("请输入验证码", TyRoutes.smsCode("13900000002"));
        Device.tap("确定");
        pass(0.2);
        assertEquals("找回密码成功 ", toast());

        logIn("ivy", "new");
        assertEquals(Arrays.asList("init", "login " + ivy.memId + " token"), heard);
    }

    @Test
    public void payTakesYubiOrReportsTheRefusalAndTheUnpaidProviders() {
        TyRoutes.User jon = loggedIn("jon", 10, 0);
        api.Pay(game, payParam("", 6), payListener);
        assertEquals("rolei is null", toast());
        api.Pay(game, payParam("r1", 0), payListener);
        assertEquals("money is 0", toast());

        for (String way : new String[]{"宇币", "宇币", "支付宝", "微信"}) {
            api.Pay(game, payParam("r1", 6), payListener);
            Device.settle(0.2);
            open();
            assertTrue(Device.screen().containsAll(Arrays.asList("支付宝", "微信", "微信官方", "宇币", "6.00")));
            Device.tap(way);
            Device.tap("tysdkn_game_pay_no_land_topay");
            Device.settle(0.8);
        }
        assertEquals(Arrays.asList("paid 支付成功 6.0", "unpaid 支付失败创建订单失败宇币余额不足 6.0",
                "unpaid 支付失败 6.0", "unpaid 微信没有安装 6.0"), heard);
        assertEquals("4.0", jon.yubi.toPlainString());

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(weixin);
        api.Pay(game, payParam("r1", 6), payListener);
        Device.settle(0.2);
        TYActivity pay = open();
        Device.tap("微信");
        Device.tap("tysdkn_game_pay_no_land_topay");
        Device.settle(0.5);
        ShadowActivity.IntentForResult request = shadowOf(pay).peekNextStartedActivityForResult();
        ActivityController<PayPlugin> plugin = Robolectric.buildActivity(PayPlugin.class, request.intent).setup();
        answer(pay, shadowOf(plugin.get()).getResultCode(), shadowOf(plugin.get()).getResultIntent());
        assertEquals("unpaid 支付失败 6.0", heard.get(4));
        for (JSONObject order : TyRoutes.orders()) {
            if (order.optString("mem_id").equals(jon.memId)) {
                assertEquals(order.optString("payway").equals("gamepay"), order.optBoolean("paid"));
            }
        }
    }

    @Test
    public void userCentreShowsBalancesRenamesUploadsTheAvatarOpensPagesAndRecharges() throws Exception {
        TyRoutes.User kim = loggedIn("kim", 30, 100);
        api.showFloatView(game);
        Device.tap("tysdkn_iv_float");
        Device.settle(0.2);
        TYActivity centre = open();
        assertTrue(Device.screen().containsAll(Arrays.asList("kim", "100.0元", "30.0", "账号安全", "礼包中心")));

        Device.tap("修改昵称");
        Device.type("kim", "Kim2");
        Device.tap("确认");
        Device.settle(0.5);
        assertEquals("Kim2", kim.nickname);
        assertTrue(Device.screen().contains("Kim2"));

        Device.tap("tysdkn_top_head_img");
        Device.tap("相册");
        Device.settle(0.1);
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picked));
        answer(centre, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Uri cropped = shadowOf(centre).peekNextStartedActivityForResult().intent.getParcelableExtra("output");
        new File(cropped.getPath()).getParentFile().mkdirs();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(cropped.getPath()));
        answer(centre, Activity.RESULT_OK, new Intent());
        Device.settle(1);
        assertEquals("头像上传成功", toast());
        assertTrue(kim.avatar.startsWith("http://sdk.tianyu.gamesdk.example/upload/"));
        assertTrue(Backend.log().toString().contains("GET " + kim.avatar.substring(7)));

        Device.tap("礼包中心");
        Device.settle(0.2);
        assertEquals("http://sdk.tianyu.gamesdk.example/h5/gift", shadowOf(webView()).getLastLoadedUrl());
        assertEquals(TYAppService.token, shadowOf(webView()).getLastAdditionalHttpHeaders().get("token"));
        Device.back();

        Device.tap("充值宇币");
        Device.settle(0.2);
        Device.tap("tysdkn_pay_tyb_bottom_pay");
        Device.settle(1);
        assertEquals("支付失败", toast());
        assertEquals("100.0", kim.balance.toPlainString());

        Device.tap("充值宇币");
        Device.settle(0.2);
        Device.tap("余额");
        Device.tap("tysdkn_pay_tyb_bottom_pay");
        Device.type("请输入支付密码", "pw");
        Device.tap("确认支付");
        Device.settle(1);
        assertEquals("支付成功", toast());
        assertEquals("55.0", kim.balance.toPlainString());
        assertEquals("80.0", kim.yubi.toPlainString());
    }

    @Test
    public void webPagesSendTheTokenOnlyToTheirHostAndANewPageReplacesTheOpenOnes() {
        loggedIn("pia", 0, 0);
        api.showSDKMainView(game);
        Device.settle(0.2);
        TYActivity centre = open();
        Device.tap("礼包中心");
        Device.settle(0.2);
        WebView gift = webView();
        shadowOf(gift).getWebViewClient().shouldOverrideUrlLoading(gift, "http://sdk.tianyu.gamesdk.example/h5/gift?id=2");
        assertEquals(TYAppService.token, shadowOf(gift).getLastAdditionalHttpHeaders().get("token"));
        shadowOf(gift).getWebViewClient().shouldOverrideUrlLoading(gift, "http://other.example/b");
        assertEquals("http://sdk.tianyu.gamesdk.example/h5/gift?id=2", shadowOf(gift).getLastLoadedUrl());
        assertEquals("http://other.example/b", shadowOf(centre).getNextStartedActivity().getDataString());

        TYWebViewJS bridge = (TYWebViewJS) shadowOf(gift).getJavascriptInterface("Tyysdkapp");
        bridge.changeActivity("alipay_pay", "{\"param1\":\"\",\"param2\":\"\",\"param3\":\"金币\"}", "paid");
        Device.settle(0.1);
        assertEquals("javascript:paid('支付失败')", shadowOf(gift).getLastLoadedUrl());

        Device.tap("账号安全");
        Device.settle(0.2);
        bridge.changeActivity("viewhref", "{\"param2\":\"http://sdk.tianyu.gamesdk.example/h5/news\"}", "");
        Device.settle(0.2);
        List<String> pages = new ArrayList<String>();
        for (String line : Device.screen()) {
            if (line.startsWith("web page: ")) {
                pages.add(line);
            }
        }
        assertEquals(Arrays.asList("web page: http://sdk.tianyu.gamesdk.example/h5/news"), pages);

        Dialogs.showWebview(game, "实名认证", "http://sdk.tianyu.gamesdk.example/h5/realname", TYAppService.token);
        WebView realName = Device.webPage();
        shadowOf(realName).getWebViewClient().shouldOverrideUrlLoading(realName, "http://other.example/a");
        assertEquals("http://sdk.tianyu.gamesdk.example/h5/realname", shadowOf(realName).getLastLoadedUrl());
        assertEquals("http://other.example/a", shadowOf(game).getNextStartedActivity().getDataString());
        ((TYWebViewJS) shadowOf(realName).getJavascriptInterface("Tyysdkapp")).changeActivity("closewebview", "{}", "");
        Device.settle(0.1);
    }

    @Test
    public void aRefusedImageUploadEndsTheBatch() throws Exception {
        loggedIn("una", 0, 0);
        TyRoutes.expire(TYAppService.token);
        File picked = new File(Environment.getExternalStorageDirectory(), "batch.jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(picked));
        new ImageBatchUploader(game, (imgs, ok) -> heard.add("uploaded " + imgs)).startUpload(Arrays.asList(picked.getPath()));
        Device.settle(1);
        assertEquals(Arrays.asList("uploaded []"), heard);
    }

    @Test
    public void helpersTakeOddInput() throws Exception {
        CommonDialog dialog = new CommonDialog.Builder(game).setView(new TextView(game)).create();
        assertNotNull(dialog);

        assertEquals(R.dimen.solravio_action_button_height, RUtils.getDimen(game, "solravio_action_button_height"));
        assertEquals(R.string.login_account_entergame, RUtils.getString(game, "login_account_entergame"));

        String downloads = "com.android.providers.downloads.documents";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = downloads;
        provider.packageName = "com.android.providers.downloads";
        provider.name = "DownloadStorageProvider";
        shadowOf(game.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(game.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(provider.packageName, provider.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        Intent picked = new Intent().setData(DocumentsContract.buildDocumentUri(downloads, "raw:/sdcard/Download/a.jpg"));
        assertEquals("/sdcard/Download/a.jpg", ImgUtil.getImagePathOnKitKat(game, picked));
    }

    @Test
    public void switchUserFromThePageCallsOnSwitchAndLogsOut() {
        loggedIn("lea", 0, 0);
        api.switchUser(game, () -> heard.add("switch"));
        api.showSDKMainView(game);
        Device.settle(0.2);
        open();
        Device.tap("账号安全");
        Device.settle(0.2);
        ((TYWebViewJS) shadowOf(webView()).getJavascriptInterface("Tyysdkapp")).changeActivity("swichuser", "{}", "");
        Device.tap("确认");
        Device.settle(0.1);
        assertEquals(Arrays.asList("switch"), heard);
        assertFalse(api.isLogin());
    }

    @Test
    public void logOutConfirmedLogsOutOnTheServerAndExits() {
        loggedIn("max", 0, 0);
        String token = TYAppService.token;
        api.LogOut(game, () -> {
            heard.add("LoginOut");
            return game;
        });
        Device.settle(0.2);
        assertTrue(Device.screen().contains("确定退出游戏吗?"));
        trapExit(() -> Device.tap("退出游戏"));
        Device.settle(0.5);
        assertEquals(Arrays.asList("LoginOut"), heard);
        assertTrue(game.isFinishing());
        assertFalse(api.isLogin());
        assertFalse(TyRoutes.loggedIn(token));
    }

    @Test
    public void setInfoStoresTheRoleOnTheServer() throws Exception {
        TyRoutes.User ned = loggedIn("ned", 0, 0);
        api.setInfo(game, role());
        Device.settle(0.5);
        assertEquals("剑圣", ned.role.getString("rolename"));
        assertEquals("三区", ned.role.getString("zonename"));
    }

    @Test
    public void anExpiredTokenLogsOutAndCallsOnLoginOut() throws Exception {
        loggedIn("oda", 0, 0);
        TyRoutes.expire(TYAppService.token);
        api.setInfo(game, role());
        Device.settle(0.5);
        assertEquals("登录过期,游戏将在2s后退出", toast());
        assertTrue(heard.isEmpty());
        pass(2);
        assertEquals(Arrays.asList("logged out"), heard);
        assertFalse(api.isLogin());
        assertNull(TYAppService.tyuserinfo);
    }
}
