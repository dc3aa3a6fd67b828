package com.solravio.sdk.m.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.solravio.sdk.m.MayaMsdk;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.msdk.controller.MsdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.backend.Backend;
import standin.backend.MsdkRoutes;
import standin.device.Device;

import static com.evletix.mzsdk.MZDemoActivityTest.start;
import static jobs.Jobs.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aBroadcastShowsTheStandInsMessagesAndASecondOneWithinTheIntervalAsksNothing() throws Exception {
        MayaMsdk.getInstance().manager = new MsdkManager();
        start();
        MsdkRoutes.push("双倍经验", "今晚八点开启", "http://h5.sdkhost.example/event.html");
        int asked = sent("v2/Push/getMsg/");
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Device.settle(1);
        Notification push = shadowOf((NotificationManager) context.getSystemService("notification")).getNotification(700);
        assertEquals("双倍经验", push.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("今晚八点开启", push.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(320, ((Bitmap) push.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        assertEquals("http://h5.sdkhost.example/event.html", shadowOf(push.contentIntent).getSavedIntent().getDataString());
        assertTrue(shadowOf(push.contentIntent).isImmutable());

        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Device.settle(0.3);
        assertEquals(asked + 1, sent("v2/Push/getMsg/"));
    }

    @Test
    public void pushesWaitSixHoursUnlessTheDelayIsOff() {
        assertTrue(PushReceiver.shouldPush(context));
        assertFalse(PushReceiver.shouldPush(context));
        context.getSharedPreferences("pref_push_time", 0).edit().putLong("push_time",
                System.currentTimeMillis() - 21600001L).commit();
        assertTrue(PushReceiver.shouldPush(context));
        assertFalse(PushReceiver.shouldPush(context));
        MConfigManager.setIsPushDelay(context, false);
        assertTrue(PushReceiver.shouldPush(context));
    }
}
