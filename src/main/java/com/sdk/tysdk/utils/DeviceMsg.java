/*
 * Captures device identification at construction: the WebView user agent, the Android release, an
 * IMEI from PermissionUtil and the Android ID. The fields are public and filled once by the
 * constructor.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.Serializable;

public final class DeviceMsg implements Serializable {
    /**
     * The initial value is always overwritten by the constructor.
     */
    public String userua="aa";
    public String deviceinfo;
    public String imeil;
    public String android_id;

    public DeviceMsg(Context context) {
        super();
         userua=getUserUa(context);
         // A release of "10" gives "||android10".
         deviceinfo="||android" + android.os.Build.VERSION.RELEASE;
         imeil= PermissionUtil.getImeil(context);
         android_id= geAndroid_id(context);
    }

    /**
     * 获取Android_ID(设备的唯一ID)
     */
    private String geAndroid_id(Context context) {
        // Stays empty if the secure settings lookup throws.
        String str = "";
        try
        {
            str =
                    Settings.Secure.getString(
                            context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }
    private  String getUserUa(Context context){
        // A throwaway WebView exists only to read the default user agent and is destroyed right
        // after to free its resources.
        WebView webView=new WebView(context) ;
        webView.layout(0, 0, 0, 0);
        WebSettings ws = webView.getSettings();
        String str=ws.getUserAgentString();
        webView.destroy();
        return str;
    }
}
