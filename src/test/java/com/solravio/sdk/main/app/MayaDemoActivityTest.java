package com.solravio.sdk.main.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.utils.CommonUtil;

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

import java.util.Arrays;
import java.util.List;

import standin.backend.Backend;
import standin.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MayaDemoActivityTest {

    public static class EmptyDataActivity extends MayaDemoActivity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void startShowsTheButtonsAndInitAppliesTheShippedData() {
        int requests = Backend.log().size();
        ActivityController<MayaDemoActivity> controller = Robolectric.buildActivity(MayaDemoActivity.class).setup();
        Device.settle(0.3);
        MayaDemoActivity activity = controller.get();

        List<String> screen = Device.screen();
        assertTrue(screen.containsAll(Arrays.asList("登录|注册", "切换账号", "录入角色", "支付", "退出游戏", "清除数据")));
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", GameDataStore.getGameId(activity));
        assertEquals("YOUR_APP_KEY", GameDataStore.getGameKey(activity));
        assertEquals("欢迎来到游戏，祝您游戏愉快！", SdkSettings.getScrollMessageText(activity));
        assertEquals("", GameDataStore.getUserToken(activity));

        controller.pause().stop();
        assertFalse(com.solravio.sdk.core.SdkManager.floatShowing);
        controller.start().resume();
        assertTrue(com.solravio.sdk.core.SdkManager.floatShowing);
        Device.back();
        Device.settle(0.3);
        assertNotNull(Device.find("exitdialog_exitbtn"));
        assertEquals(requests, Backend.log().size());
    }

    @Test
    public void initSkinWithoutAFloatLogoKeepsTheLoginBackgroundAndResetsTheFloatIcons() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject data = new JSONObject(CommonUtil.getFromAssets(app, "initdata.txt"));
        data.getJSONObject("skin").remove("float_logo");
        data.getJSONObject("skin").getJSONObject("bg_img").put("bg_img", "http://h5.gamesdk.example/bg.png");
        GameDataStore.setInitGameData(app, data.toString());
        SdkSettings.setFloatIconUrl(app, "http://h5.gamesdk.example/old.png");
        SdkSettings.setFloatIconVisible(app, false);
        Robolectric.buildActivity(MayaDemoActivity.class).setup();
        assertEquals("http://h5.gamesdk.example/bg.png", SdkSettings.getSkinLoginBgUrl(app));
        assertEquals("", SdkSettings.getSkinFloatLogoIconFull(app));
        assertTrue(SdkSettings.isSkinFloatLogoDisplay(app));
    }

    @Test
    public void emptyInitDataTakesTheFailurePath() {
        Robolectric.buildActivity(EmptyDataActivity.class).setup();
        Device.settle(0.3);

        assertEquals("初始化失败:自营SDK初始化数据为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Device.screen().contains("登录|注册"));
    }
}
