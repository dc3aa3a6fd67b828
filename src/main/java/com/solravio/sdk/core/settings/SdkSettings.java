/*
 * Typed getters and setters over the key/value store inherited from GameDataStore, each pair
 * sharing one fixed key string such as "sdk_id" or "skin_login_bg_url". Values persist through the
 * given Context and are read back with a default when a key was never written. The defaults are an
 * empty string for skin, scroll and exit-game text, "0" for the SDK id and float switch, false for
 * the self-login and visitor flags, and true for both logo display flags. A setter and its getter
 * must use the same key, because renaming only one side leaves the getter returning its default.
 */
package com.solravio.sdk.core.settings;

import android.content.Context;

import com.solravio.sdk.framework.model.game.GameDataStore;

public class SdkSettings extends GameDataStore{
    /**
     * SDK id
     * @param sdkId
     */
    public static void setSdkId(Context context,String sdkId) {
    	// GameConfigLoader writes "0" here when the ini lacks sdk_id, so its fallback matches the
    	// "0" default in getSdkId.
    	setStringData(context, "sdk_id", sdkId);
    }
    
    public static void setSelfLogin(Context context,boolean 	show) {
    	setBooleanData(context, "sdk_self_login", show);
    }
    public static boolean isSelfLogin(Context context) {
        return getBooleanData(context, "sdk_self_login", false);
    }
    
    
    public static String getSdkId(Context context) {
        // Read side of setSdkId; returns "0" when nothing was ever stored.
        return getStringData(context, "sdk_id", "0");
    }


    public static void setSdkFloatSwitch(Context context,String float_switch) {
    	setStringData(context, "sdk_float_switch", float_switch);
    }
    
    public static void setVisitorAccount(Context context,boolean isVisitor) {
    	setBooleanData(context, "sdk_boolean_visitor", isVisitor);
    }
    
    
    public static String getSdkFloatSwitch(Context context) {
        // Once GameConfigLoader has read an ini, it stores a value here, using "1" if the key is
        // missing, so this "0" default shows only when no ini was loaded.
        return getStringData(context, "sdk_float_switch", "0");
    } 
    
    /**
     * 登录界面背景图
     */
    public static void setLoginBgUrl(Context context,String url) {
    	setStringData(context, "skin_login_bg_url", url);
    }
    
    /**
     * 是否显示logo
     */
    public static void setLoginLogoVisible(Context context,boolean 	show) {
    	setBooleanData(context, "skin_login_logo_display", show);
    }
    /**
     * 背景图启用时间
     */
    public static void setSkinStartTime(Context context,String time) {
    	// The start time is kept as an opaque string; nothing here parses or compares it.
    	setStringData(context, "skin_login_bg_starttime", time);
    }
    
    /**
     * 浮点logo是否显示
     */
    public static void setFloatIconVisible(Context context,boolean show) {
    	setBooleanData(context, "skin_float_logo_display", show);
    }
    
    public static boolean isVisitor(Context context){
    	// Pairs with setVisitorAccount; an account that was never marked reads as false.
    	return getBooleanData(context, "sdk_boolean_visitor", false);	
    }
    
    /**
     * 登录界面背景图
     */
    public static String getSkinLoginBgUrl(Context context) {
        return getStringData(context, "skin_login_bg_url", "");
    }
    
    
    /**
     * 登录界面logo
     */
    public static void setLoginLogoUrl(Context context,String url) {
    	setStringData(context, "skin_login_logo_url", url);
    }
    
    /**
     * 背景图启用时间
     */
    public static String getSkinLoginBgStartTime(Context context) {
        return getStringData(context, "skin_login_bg_starttime", "");
    }
    /**
     * 浮点logo全图
     */
    public static void setFloatIconUrl(Context context,String icon) {
    	setStringData(context, "skin_float_logo_icon_full", icon);
    }
    
    /**
     * 登录界面logo
     */
    public static String getSkinLoginLogoUrl(Context context) {
        return getStringData(context, "skin_login_logo_url", "");
    }
    
    /**
     * 半张图logo默认图
     */
    public static void setFloatIconLeftUrl(Context context,String iconUrl) {
    	setStringData(context, "skin_float_logo_icon_left", iconUrl);
    }
    
    /**
     * 半张图logo默认图
     */
    public static void setFloatIconRightUrl(Context context,String iconUrl) {
    	setStringData(context, "skin_float_logo_icon_right", iconUrl);
    }
    
    
    /**
     * 
     * 登录界面logo 是否显示
     */
    public static boolean isSkinLoginLogoDisplay(Context context) {
        // Defaults to true, so the login logo shows until setLoginLogoVisible stores false.
        return getBooleanData(context, "skin_login_logo_display", true);
    }
    
    /**
     * 
     *浮点logo全图
     */
    public static String getSkinFloatLogoIconFull(Context context) {
        return getStringData(context, "skin_float_logo_icon_full", "");
    }
    
    /**
     * 游戏滚动广告 文字
     */
    public static void setTopScrollTitle(Context context,String text) {
    	setStringData(context, "scroll_message_text", text);
    }
    /**
     * 
     * 半张图logo默认图
     */
    public static String getSkinFloatLogoIconLeft(Context context) {
        return getStringData(context, "skin_float_logo_icon_left", "");
    }

    /**
     * 游戏滚动广告 链接
     */
    public static void setTopScrollUrl(Context context,String text) {
    	setStringData(context, "scroll_message_url", text);
    }
    
    /**
     * 
     * 半张图logo默认图
     */
    public static String getSkinFloatLogoIconRight(Context context) {
    	return getStringData(context, "skin_float_logo_icon_right", "");
    }

    /**
     * 设置退出游戏信息
     */
    public static void setLogoutDialog(Context context,String data) {
    	setStringData(context, "data_exitgame", data);
    }
   
    /**
     * 
     * 浮点logo 是否显示
     */
    public static boolean isSkinFloatLogoDisplay(Context context) {
    	// Like the login logo flag, defaults to true until setFloatIconVisible stores false.
    	return getBooleanData(context, "skin_float_logo_display", true);
    }


    /** 
     * 策划测试模式开关
     */
    public static boolean isTestMode(Context context) {
        // Fixed at false whatever the context; no stored key backs this flag, so nothing written
        // through this class can turn it on.
        return false;
    }
    
    /**
     * 游戏滚动广告 文字
     */
    public static String getScrollMessageText(Context context) {
        return getStringData(context, "scroll_message_text", "");
    }
    /**
     * 游戏滚动广告 链接
     */
    public static String getScrollMessageUrl(Context context) {
    	return getStringData(context, "scroll_message_url", "");
    }
    
    /**
     * 退出游戏信息
     */
    public static String getExitGameData(Context context) {
        // Returns the string last stored by setLogoutDialog, or "" if none was stored.
        return getStringData(context, "data_exitgame", "");
    }
}
