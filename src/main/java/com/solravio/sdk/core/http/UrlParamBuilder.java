/*
 * Appends a signed query string of SDK, user, role and device values to a given URL. Values are
 * read at call time from MConfigManager and the device helpers, signed through
 * ParamUtils.buildSignedParams, and serialized with toQueryString.
 */
package com.solravio.sdk.core.http;

import android.content.Context;
import android.os.Build;

import com.solravio.open.utils.AppUtils;
import com.solravio.open.utils.DeviceUtils;
import com.solravio.sdk.framework.utils.ParamUtils;
import com.solravio.sdk.m.model.MConfigManager;
import com.solravio.sdk.m.utils.MCommonUtil;

import java.util.HashMap;

/**
 * URL 参数构建器：为请求 URL 添加公共参数。
 */
public class UrlParamBuilder {
    /**
     * 构建公共参数信息
     */
    public String appendCommonParams(Context context, String base) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("sversion", MConfigManager.getSdkVersion(context));//SDK版本号
        map.put("access_token", MConfigManager.getUserToken(context));//用户token
        /**------------------------以下是游戏角色信息---------------------------**/
        map.put("role_id", MConfigManager.getRoleId(context));//角色ID
        map.put("role_name", MConfigManager.getRoleName(context));//角色名称
        map.put("role_level", MConfigManager.getRoleLevel(context));//角色等级
        map.put("sid", MConfigManager.getRoleServerId(context));//区服ID
        map.put("sname", MConfigManager.getRoleServerName(context));//区服名
        /**------------------------以下是设备信息---------------------------**/
        map.put("os", "android");
        map.put("app_ver", AppUtils.getAppVersionName(context));//当前应用版本号
        map.put("device_model", DeviceUtils.getModel());//手机型号
        map.put("device_brand", DeviceUtils.getManufacturer());//手机品牌
        map.put("os_ver", Build.VERSION.RELEASE);//系统版本号
        map.put("net", MCommonUtil.getNetWorkTypeName(context));//网络类型
        // The signed map becomes a query string that is appended to base.
        String encryptData = ParamUtils.toQueryString(ParamUtils.buildSignedParams(context, map));
        // "/p" becomes "/p?<query>" and "/p?a=1" becomes "/p?a=1&<query>". Any "?" anywhere in
        // base selects "&".
        return base.contains("?") ? base + "&" + encryptData : base + "?" + encryptData;
    }
}
