package com.evletix.mzsdk.order;

import android.app.Activity;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderRequestTest {

    @Test
    public void aCodeZeroAnswerGivesTheOrderIdAndAnyOtherCodeNoOrder() {
        Backend.start();
        MZSDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        PayParams params = new PayParams();
        params.setProductId("1");
        params.setProductName("60元宝");
        params.setPrice(600);
        assertTrue(OrderRequest.createOrder(params).getOrderID().startsWith("MZ1001-"));

        params.setPrice(0);
        assertNull(OrderRequest.createOrder(params));
    }
}
