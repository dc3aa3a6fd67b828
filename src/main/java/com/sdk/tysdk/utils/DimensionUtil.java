package com.sdk.tysdk.utils;

import android.content.Context;

public final class DimensionUtil {

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
