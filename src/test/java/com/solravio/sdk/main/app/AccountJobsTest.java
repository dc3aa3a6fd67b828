package com.solravio.sdk.main.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.web.SdkWebDialog;
import com.solravio.sdk.s.core.activity.SdkWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;
import standin.backend.OwnSdkRoutes;
import standin.device.Device;

import static jobs.Jobs.sent;
import static jobs.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static class Outcome implements SdkResultCallback {
        Bundle bundle;
        int cancels;

        public void onSuccess(Bundle bundle) {
            this.bundle = bundle;
        }

        public void onFail(String msg) {
        }

        public void onCancel(String reason) {
            cancels++;
        }
    }

    private MayaDemoActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(MayaDemoActivity.class).setup().get();
        Device.settle(0.3);
    }

    /** Steps as on the device console: "tap NAME", "type NAME TEXT"; each tap is followed by a pause. */
    private void steps(String... steps) {
        for (String step : steps) {
            String[] words = step.split(" ", 3);
            if (words[0].equals("type")) {
                assertTrue(step, Device.type(words[1], words[2]));
            } else {
                assertTrue(step, Device.tap(words[1]));
                Device.settle(1);
            }
        }
    }

    private String text(String name) {
        return ((TextView) Device.find(name)).getText().toString();
    }

    private void loginOnAccountPanel(String vname, String pwd) {
        steps("tap login_home_starjoys_login", "type login_account_loginphnumber " + vname,
                "type login_account_password " + pwd, "tap login_account_entergame");
    }

    @Test
    public void accountLoginFromTheHomePanel() {
        String uid = OwnSdkRoutes.addAccount("player01", "secret1", "");
        steps("tap 登录|注册");
        assertNotNull(Device.find("login_home_vlogin"));
        steps("tap login_home_starjoys_login");
        int sent = Backend.log().size();
        steps("tap login_account_entergame");
        assertEquals(CommonUtil.getStringByName("solravio_tips_login_no_name_or_pwd", activity), toast());
        assertEquals(sent, Backend.log().size());

        steps("type login_account_loginphnumber player01", "type login_account_password wrong11", "tap login_account_entergame");
        assertEquals("密码错误", toast());
        assertEquals("", GameDataStore.getUserToken(activity));

        steps("type login_account_password secret1", "tap login_account_entergame");
        assertEquals("player01", text("login_auto_success_name"));
        assertEquals("登录或者注册成功\n uid: " + uid + "\n uname: player01\n vname: player01\n token: "
                + GameDataStore.getUserToken(activity), toast());
    }

    @Test
    public void quickLoginCreatesOneVisitorAndLogsItInAgain() {
        int visitors = sent("/sdk/Reg/visitor/?");
        steps("tap 登录|注册", "tap login_home_vlogin");
        assertTrue(Device.screen().contains(CommonUtil.getStringByName("solravio_login_visitor_tips", activity)));
        String uid = GameDataStore.getUserId(activity);
        assertTrue(toast(), toast().startsWith("登录或者注册成功\n uid: " + uid + "\n uname: yk"));

        steps("tap 取消", "tap 切换账号", "tap 其他账号登录", "tap login_home_vlogin");
        assertTrue(toast(), toast().startsWith("主动切换帐号成功\n uid: " + uid + "\n"));
        assertEquals(visitors + 1, sent("/sdk/Reg/visitor/?"));
    }

    @Test
    public void registerByPhoneThenByAccount() {
        steps("tap 登录|注册", "tap login_home_quickregist", "tap login_regist_agreement_tips");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkWebActivity.class.getName(), page.getComponent().getClassName());
        Robolectric.buildActivity(SdkWebActivity.class, page).setup();
        Device.settle(0.3);
        String loaded = shadowOf(((SdkWebDialog) ShadowDialog.getLatestDialog()).getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(UrlConfig.userAgreementUrl + "?"));

        steps("type login_regist_phonenumber_input 13800000003", "tap 获取验证码",
                "type login_regist_idcode_input 000000", "type login_regist_password_input secret3", "tap login_regist_entergame");
        assertEquals("验证码错误", toast());
        steps("type login_regist_idcode_input " + OwnSdkRoutes.smsCode("13800000003"), "tap login_regist_entergame");
        assertTrue(toast(), toast().contains("vname: 13800000003"));

        Outcome outcome = new Outcome();
        activity.sdk.userSwitch(activity, outcome);
        steps("tap 其他账号登录", "tap login_home_quickregist", "tap login_regist_tvnormal");
        String vname = text("login_regist_normalaccount_input");
        assertTrue(vname, vname.matches("sy\\d{6}"));
        steps("type login_regist_normalpassword_input secret3", "tap login_regist_normal_entergame");
        assertEquals(vname, outcome.bundle.getString("vname"));
        assertTrue(outcome.bundle.getBoolean("is_reg"));
    }

    @Test
    public void autoLoginBarLogsInOrSwitches() {
        OwnSdkRoutes.addAccount("player04", "secret4", "");
        steps("tap 登录|注册");
        loginOnAccountPanel("player04", "secret4");
        int logins = sent("/sdk/User/login/?");
        steps("tap 登录|注册");
        assertEquals("player04", text("login_auto_name"));
        Device.settle(2.5);
        assertEquals(logins + 1, sent("/sdk/User/login/?"));
        assertTrue(toast(), toast().startsWith("登录或者注册成功\n uid: "));

        steps("tap 登录|注册", "tap login_auto_switch");
        Device.settle(2.5);
        assertEquals("player04", text("login_home_second_loginphnumber"));
        assertEquals(logins + 1, sent("/sdk/User/login/?"));
    }

    @Test
    public void chooserListsSavedAccountsLogsInTheChosenAndDeletes() {
        OwnSdkRoutes.addAccount("player05a", "secret5", "");
        OwnSdkRoutes.addAccount("player05b", "secret5", "");
        steps("tap 登录|注册");
        loginOnAccountPanel("player05a", "secret5");
        steps("tap 切换账号", "tap 其他账号登录");
        loginOnAccountPanel("player05b", "secret5");

        steps("tap 切换账号", "tap login_home_second_select_account", "tap player05a", "tap login_home_second_enterGame");
        assertTrue(toast(), toast().contains("vname: player05a"));
        steps("tap 切换账号", "tap login_home_second_select_account");
        View row = (View) Device.find("player05b").getParent();
        row.findViewById(CommonUtil.getResourcesID("delete", "id", activity)).performClick();
        List<String> saved = new ArrayList<String>();
        for (UserInfo user : new com.solravio.sdk.framework.userstore.UserInfoStore(activity).loadUsers(activity)) {
            saved.add(user.getVname());
        }
        assertEquals("[player05a]", saved.toString());
    }

    @Test
    public void ownPlatformGamesSaveTheirAccountsToo() {
        OwnSdkRoutes.addAccount("player09", "secret9", "");
        GameDataStore.setGamePid(activity, "101");
        steps("tap 登录|注册");
        loginOnAccountPanel("player09", "secret9");
        assertEquals("player09", new com.solravio.sdk.framework.userstore.UserInfoStore(activity).loadUsers(activity).get(0).getVname());
    }

    @Test
    public void forgotPasswordResetsItThroughTheBoundMobile() {
        OwnSdkRoutes.addAccount("player06", "oldpass6", "13700000006");
        steps("tap 登录|注册", "tap login_home_starjoys_login", "tap 忘记密码",
                "type login_forgetpwd_step1_phone_input player06", "tap login_forgetpwd_step1_next");
        assertEquals("137*****006", text("login_forgetpwd_step2_phone_text"));
        steps("tap 获取验证码");
        steps("type login_forgetpwd_step2_idcode_input " + OwnSdkRoutes.smsCode("13700000006"),
                "type login_forgetpwd_step2_pwd_input newpass6", "tap login_forgetpwd_step2_submmit");
        assertEquals("找回密码成功，请您重新登录", toast());

        steps("type login_account_loginphnumber player06", "type login_account_password oldpass6", "tap login_account_entergame");
        assertEquals("密码错误", toast());
        steps("type login_account_password newpass6", "tap login_account_entergame");
        assertTrue(toast(), toast().contains("vname: player06"));
    }

    @Test
    public void switchAccountLogsAnotherOneIn() {
        OwnSdkRoutes.addAccount("player07a", "secret7", "");
        String uid = OwnSdkRoutes.addAccount("player07b", "secret7", "");
        steps("tap 登录|注册");
        loginOnAccountPanel("player07a", "secret7");
        steps("tap 切换账号");
        assertEquals("player07a", text("login_home_second_loginphnumber"));
        steps("tap 其他账号登录");
        loginOnAccountPanel("player07b", "secret7");
        assertTrue(toast(), toast().startsWith("主动切换帐号成功\n uid: " + uid + "\n"));
    }

    @Test
    public void backOnTheLoginScreenCancels() {
        steps("tap 登录|注册");
        Device.back();
        Device.settle(0.8);
        assertEquals("cancel:", toast());
        assertNull(Device.find("login_home_vlogin"));
        assertFalse(com.solravio.sdk.core.SdkManager.loginShowing);

        Outcome outcome = new Outcome();
        activity.sdk.userLogin(activity, outcome);
        Device.settle(0.3);
        Device.back();
        Device.back();
        Device.settle(0.8);
        assertEquals(1, outcome.cancels);
    }
}
