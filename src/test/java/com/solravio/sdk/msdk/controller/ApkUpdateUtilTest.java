package com.solravio.sdk.msdk.controller;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.TextView;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.m.MayaMsdk;
import com.solravio.sdk.m.views.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.Backend;
import standin.backend.MsdkRoutes;
import standin.device.Device;

import static com.evletix.mzsdk.MZDemoActivityTest.start;
import static jobs.Jobs.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateUtilTest {
    private static final String APK = "updateapkgid1001ver2.apk";

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MayaMsdk.getInstance().manager = new MsdkManager();
    }

    @After
    public void tearDown() {
        MsdkRoutes.offerUpdate(0, false);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The death on file URI exposure is what Android sets for apps that target API 24 and above. */
    @Test
    public void anUpdateAtStartDownloadsTheApkWithProgressThenConfirmsItsInstall() throws Exception {
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        MsdkRoutes.offerUpdate(2, false);
        Activity game = start().get();
        assertTrue(Device.screen().contains("新版本2：修复已知问题"));
        assertEquals("初始化成功", toast());
        TextView size = (TextView) Device.top().findViewById(CommonUtil.getResourcesID("update_size", "id", game));
        Device.tap("开始下载");
        Device.settle(0.2);
        assertTrue(Device.screen().contains("您当前出于移动网络，继续下载游戏吗?"));
        Device.tap("继续");
        Device.settle(1);
        assertEquals("256KB/256KB", size.getText().toString());
        NotificationManager notifications = (NotificationManager) game.getSystemService("notification");
        assertNotNull(shadowOf(notifications).getNotification(UpdateDialog.notificationId).contentView);
        assertNull(Device.find("update_start"));
        Device.tap("确认");
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(new File(ApkUpdateUtil.getDownloadDir(game), APK), new File(install.getData().getPath()));
        assertEquals(256 * 1024, new File(install.getData().getPath()).length());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aForcedUpdateKeepsItsDialogWantsANetworkAndHidingItGoesHome() {
        MsdkRoutes.offerUpdate(2, true);
        Activity game = start().get();
        assertFalse(toast().equals("初始化成功"));
        Device.back();
        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Device.tap("开始下载");
        assertEquals("当前无网络", toast());
        shadowOf(network).setActiveNetworkInfo(mobile);
        Device.tap("后台下载");
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
        Device.tap("继续");
        Device.settle(1);
        Device.tap("取消");
        assertEquals("为了更好的游戏体验，当前版本需要更新后才能继续游戏.", toast());
        assertNotNull(Device.find("确认"));
    }

    @Test
    public void anApkOfTheSavedSizeIsReusedElseItIsDownloadedAgain() throws Exception {
        Activity game = start().get();
        String url = "http://dl.sdkhost.example/game/update.apk?gid=1001&ver=2";
        FileOutputStream apk = new FileOutputStream(new File(ApkUpdateUtil.getDownloadDir(game), APK));
        apk.write(new byte[10]);
        apk.close();
        ApkUpdateUtil.saveUpdateSize(game, APK, 10);
        ApkUpdateUtil.promptUpdate(game, false, "", url);
        Device.settle(0.2);
        assertTrue(Device.screen().contains("下载完成，继续安装"));
        Device.tap("取消");

        ApkUpdateUtil.saveUpdateSize(game, APK, 9);
        ApkUpdateUtil.promptUpdate(game, false, "", url);
        Device.settle(0.2);
        assertNotNull(Device.find("update_start"));
    }
}
