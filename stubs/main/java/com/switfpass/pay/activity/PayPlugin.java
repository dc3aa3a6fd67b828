/*
 * Stand-in for the SwiftPass (威富通) payment SDK, which no registry serves. unifiedH5Pay starts this
 * Activity for a result; it never takes money and answers unpaid at once: RESULT_OK with extra
 * resultCode = "unpaid" (only "success" counts as paid for the caller).
 */
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin extends Activity {
    public static final int REQUEST_CODE = 0x5f17;

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        Intent intent = new Intent(activity, PayPlugin.class);
        intent.putExtra("requestMsg", msg);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("resultCode", "unpaid"));
        finish();
    }
}
