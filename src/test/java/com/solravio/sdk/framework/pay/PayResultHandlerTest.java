package com.solravio.sdk.framework.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayResultHandlerTest {

    static class Recorder implements SdkResultCallback {
        final List<String> results = new ArrayList<String>();

        public void onSuccess(Bundle bundle) {
            results.add("success " + bundle.getString("no"));
        }

        public void onFail(String msg) {
            results.add("fail " + msg);
        }

        public void onCancel(String msg) {
            results.add("cancel " + msg);
        }
    }

    @Test
    public void eachOutcomeClosesThePageAndReachesTheCallbackOrElseAToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        PayWebDialog page = new PayWebDialog(activity, "http://h5.gamesdk.example/sySdk/pay/index.html", recorder, "MY1");
        page.show();
        for (int code = 0; code <= 3; code++) {
            page.postResult(code);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(page.isShowing());
        String fail = CommonUtil.getStringByName("solravio_pay_state_fail", activity);
        String cancel = CommonUtil.getStringByName("solravio_pay_state_cancel", activity);
        assertEquals(Arrays.asList("fail " + fail, "success MY1", "cancel " + cancel), recorder.results);

        List<CharSequence> toasts = new ArrayList<CharSequence>();
        new PayWebDialog(activity, "", null, "MY2");
        for (int code = 0; code <= 2; code++) {
            page.postResult(code);
            shadowOf(Looper.getMainLooper()).idle();
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(Arrays.asList(fail, CommonUtil.getStringByName("solravio_pay_state_success", activity), cancel), toasts);
        assertEquals(3, recorder.results.size());
    }
}
