package com.solravio.sdk.m.platform;

import android.os.Environment;
import android.util.Base64;

import com.evletix.mzsdk.MZDemoActivity;
import com.solravio.sdk.m.MayaMsdk;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.model.MsdkConfigLoader;
import com.solravio.sdk.msdk.controller.MsdkManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.backend.Backend;
import standin.backend.OwnSdkRoutes;
import standin.device.Device;

import static com.evletix.mzsdk.MZDemoActivityTest.start;
import static jobs.Jobs.sent;
import static jobs.Jobs.toast;
import static jobs.Jobs.trapExit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MayaPlatformTest {

    /** Without its ini the channel layer takes its defaults, which name the own SDK (101). */
    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MayaMsdk.getInstance().manager = new MsdkManager();
        MsdkConfigLoader.msdkIniName = "absent.ini";
    }

    @After
    public void tearDown() {
        MsdkConfigLoader.msdkIniName = "solravioMsdk.ini";
    }

    @Test
    public void initLoginPayAndExitRunOnTheOwnSdksScreensAndReachTheGame() throws Exception {
        OwnSdkRoutes.addAccount("maya01", "secret8", "");
        int tyInits = sent("action=sdk.init");
        ActivityController<MZDemoActivity> demo = start();
        assertEquals("初始化成功", toast());
        assertEquals(tyInits, sent("action=sdk.init"));

        Device.tap("登录");
        Device.settle(0.5);
        Device.tap("login_home_starjoys_login");
        Device.type("login_account_loginphnumber", "maya01");
        Device.type("login_account_password", "secret8");
        Device.tap("login_account_entergame");
        Device.settle(1);
        JSONObject login = new JSONObject(new String(Base64.decode(toast().substring("登录成功:".length()), 0), "UTF-8"));
        assertEquals(MConfigManager.getUserToken(demo.get()), login.getJSONObject("sdk").getString("access_token"));

        Device.tap("提交角色");
        Device.tap("支付");
        Device.settle(1);
        assertTrue(Device.js("paySuccess"));
        Device.settle(0.5);
        assertEquals("支付成功:60元宝", toast());

        Device.tap("退出游戏");
        Device.settle(0.5);
        trapExit(() -> Device.tap("exitdialog_exitbtn"));
        assertTrue(demo.get().isFinishing());
    }
}
