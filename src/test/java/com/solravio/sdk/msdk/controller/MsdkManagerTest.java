package com.solravio.sdk.msdk.controller;

import android.os.Environment;

import com.evletix.mzsdk.MZDemoActivity;
import com.solravio.sdk.m.MayaMsdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.HashMap;

import standin.backend.Backend;
import standin.device.Device;

import static com.evletix.mzsdk.MZDemoActivityTest.start;
import static jobs.Jobs.sent;
import static jobs.Jobs.toast;
import static jobs.Jobs.trapExit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MsdkManagerTest {
    private ActivityController<MZDemoActivity> demo;

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MayaMsdk.getInstance().manager = new MsdkManager();
        demo = start();
    }

    @Test
    public void payNeedsEveryFieldNonEmptyAfterTrimming() {
        HashMap<String, String> pay = new HashMap<String, String>();
        for (String field : new String[]{"money", "order_no", "order_name", "role_id", "role_name", "role_level",
                "server_id", "server_name"}) {
            pay.put(field, "1");
        }
        pay.put("role_name", "  ");
        int orders = sent("Partner/createOrder");
        MayaMsdk.getInstance().userPay(demo.get(), new HashMap<String, String>(pay));
        Device.settle(0.6);
        assertEquals("失败(11):支付参数为空", toast());

        pay.remove("order_name");
        pay.put("role_name", "M");
        MayaMsdk.getInstance().userPay(demo.get(), new HashMap<String, String>(pay));
        Device.settle(0.6);
        pay.put("order_name", "N");
        MayaMsdk.getInstance().userPay(demo.get(), pay);
        Device.settle(0.6);
        assertEquals(orders + 1, sent("Partner/createOrder"));
    }

    @Test
    public void withShowExitOffTheSdkAsksFirstAndCancelKeepsTheGame() {
        MayaMsdk.getInstance().manager.platform.getPlatformConfig().showExit = 0;
        Device.tap("退出游戏");
        Device.settle(0.3);
        assertTrue(Device.screen().contains("确定要退出游戏吗？"));
        Device.tap("取消");
        Device.settle(0.3);
        assertFalse(demo.get().isFinishing());

        Device.tap("退出游戏");
        Device.settle(0.3);
        trapExit(() -> {
            Device.tap("确定");
            Device.settle(1);
        });
        assertTrue(demo.get().isFinishing());
        assertTrue(sent("action=logout") > 0);
    }
}
