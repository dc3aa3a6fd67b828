package com.solravio.sdk.framework.web.webview;

import android.os.Handler;
import android.os.Looper;

public class WebViewHandlerUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
