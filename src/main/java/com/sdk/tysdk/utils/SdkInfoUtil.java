/*
 * Prepares SDK configuration after storage permission is settled: it copies app identifiers into
 * CacheManager, records the app version, and resolves the channel (agentid). The channel is
 * resolved from the packaged META-INF/gamechannel entry first, then from a FileCache item or the
 * "agent.sp" preferences. The FileCache item is used when its installCode is newer than the
 * preferences copy.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cache.CacheItem;
import cache.CacheManager;
import filecache.FileCache;

import com.sdk.tysdk.ui.TYAppService;

public final class SdkInfoUtil {
    private static final String TAG = SdkInfoUtil.class.getSimpleName(); // 初始化TAG


    /**
     * 请求读写权限，已有权限时直接配置并保存数据
     *
     * @param activity
     * @param RESULT_CODE
     */
    public static void requestPermissions_configAndSavaeData(Activity activity, int RESULT_CODE) {
        // When permission is missing, only the request is sent; configAndSavaeData is not called
        // on that path.
        boolean canREAD_WRITE = PermissionUtil.canREAD_WRITE(activity);
        if (canREAD_WRITE) {
            configAndSavaeData(activity);
        } else {
            PermissionUtil.requestPermissions_EXTERNAL_STORAGE(activity, RESULT_CODE);
        }
    }


    /**
     * 配置信息以及保存数据
     */
    public static void configAndSavaeData(Activity activity) {

        //设置数据保存的默认时间

        CacheManager cacheManager = CacheManager.getInstance(activity);
        cacheManager.put("appid", TYAppService.appid, 86400);
        cacheManager.put("clientId", TYAppService.clientId, 86400);
        cacheManager.put("clientKey", TYAppService.clientKey, 86400);


        TYAppService.version = AppUtils.getVersionName(activity);
        Log.e(TAG, "tysdk_app_ver: " + TYAppService.version);

        /**
         * 配置channel
         */
        String channel = ChannelUtil.getChannel(activity, "META-INF/gamechannel");
        // A non-empty packaged channel overwrites any agentid already held in TYAppService.
        if (!TextUtils.isEmpty(channel)) {
            TYAppService.agentid = channel;
            cacheManager.put("agentid", TYAppService.agentid);
            Log.e(TAG, "configAndSavaeData: channel is not null");
        } else {
            Log.e(TAG, "configAndSavaeData: channel is null");
        }

        LG.d(TAG, "agentid:" + TYAppService.agentid);

        SharedPreferences share = activity.getSharedPreferences("agent.sp", Context.MODE_PRIVATE);
        int installCode = share.getInt("installCode", 0);
        String agent = share.getString("agent", "");
        // A real channel such as "1001" is saved to the preferences with the stored installCode
        // unchanged. An empty channel, "0" or "default" falls to the cache lookup instead.
        if (!TextUtils.isEmpty(TYAppService.agentid) && !"0".equals(TYAppService.agentid) && !"default".equals(TYAppService.agentid)) {
            Log.e(TAG, "log8 ");
            //默认渠道不为空、不为0且不为default时，设置上
            share.edit().putString("agent", TYAppService.agentid).putInt("installCode", installCode).apply();
        } else {//默认渠道为null、为0或default的时候，从本地缓存读取
            Log.e(TAG, "log1 ");
            CacheItem cahceItem = null;//缓存内容
            //手机权限的问题，需要进行缓存是否可读写
            if (PermissionUtil.canREAD_WRITE(activity)) {
                Log.e(TAG, "configAndSavaeData: canWrite");
                // Without storage permission the file cache is never read, and resolution goes
                // straight to the preferences branch.
                cahceItem = FileCache.getInstance(activity).get(activity.getPackageName());
            }
            if (cahceItem != null) {
                Log.e(TAG, "log2 ");
                // With a cached installCode of 3 and a stored 2, the cached agent wins and the
                // preferences are updated to 3. With equal values, the preferences agent is used.
                // A fresh install stores 0, so any cached code of 1 or more wins.
                if (cahceItem.getInstallCode() > installCode) {//缓存中的安装号大于sp中的
                    TYAppService.agentid = cahceItem.getAgent();
                    share.edit().putInt("installCode", cahceItem.getInstallCode()).putString("agent", cahceItem.getAgent()).apply();
                    Log.e(TAG, "log3 ");
                } else {
                    Log.e(TAG, "log4 ");

                    //否则从sp文件中取，然后保存到cache中
                    if (!TextUtils.isEmpty(agent)) {
                        Log.e(TAG, "log5 ");

                        TYAppService.agentid = agent;
                        cacheManager.put("agentid", TYAppService.agentid, 86400);
                    }
                }
            } else {
                Log.e(TAG, "log6 ");

                //没有读写权限或缓存为空时，从sp文件中提取，并且保存到cache中
                if (!TextUtils.isEmpty(agent)) {
                    TYAppService.agentid = agent;
                    cacheManager.put("agentid", TYAppService.agentid, 86400);
                    Log.e(TAG, "log7 ");
                }
            }
        }
    }

}
