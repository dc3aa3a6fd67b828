package com.solravio.sdk.m.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebViewClient;

import com.solravio.sdk.m.MayaMsdk;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.msdk.controller.MsdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

import standin.backend.Backend;
import standin.device.Device;

import static com.evletix.mzsdk.MZDemoActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SdkCustomerServiceActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MayaMsdk.getInstance().manager = new MsdkManager();
    }

    @Test
    public void customerServiceOpensTheInitAnswersPageWithTheSdkParametersLeavesOtherSitesToTheSystemAndClosesAgain() {
        Activity game = start().get();
        MConfigManager.setRoleId(game, "007");
        MayaMsdk.getInstance().openSdkCustomerService(game);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SdkCustomerServiceActivity page = Robolectric.buildActivity(SdkCustomerServiceActivity.class, intent).setup().get();
        Uri url = Uri.parse(shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("http://h5.sdkhost.example/kf/index.html", url.toString().substring(0, url.toString().indexOf('?')));
        assertEquals(Arrays.asList("1001", "007", "1.0.0", "android"), Arrays.asList(url.getQueryParameter("gid"),
                url.getQueryParameter("role_id"), url.getQueryParameter("sversion"), url.getQueryParameter("os")));
        assertEquals(32, url.getQueryParameter("sign").length());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "http://h5.sdkhost.example/kf/faq.html"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "http://news.example/a.html"));
        assertEquals("http://news.example/a.html",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        Device.tap("solravio_customer_close");
        assertTrue(page.isFinishing());
    }
}
