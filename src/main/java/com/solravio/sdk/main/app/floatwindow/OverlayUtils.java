package com.solravio.sdk.main.app.floatwindow;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

class OverlayUtils {

    static int getOverlayType(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_PHONE;
    }
}
