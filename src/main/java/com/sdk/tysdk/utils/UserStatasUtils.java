/*
 * Logs the user out by clearing TYAppService's static data, stopping that service and clearing
 * every CacheManager entry, in that order.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cache.CacheManager;

import com.sdk.tysdk.ui.TYAppService;

public class UserStatasUtils {

    public static void logout(Activity mActivity) {
        Log.e("UserStatasUtils", "logout: "+mActivity);
        // Built from mActivity, so a null activity fails here before any state is cleared.
        Intent toKill = new Intent(mActivity, TYAppService.class);
        TYAppService.clearServiceData();
        mActivity.stopService(toKill);
        CacheManager.getInstance(mActivity).clear();
    }
}
