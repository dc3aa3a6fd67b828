package com.evletix.mzsdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solravio.sdk.framework.utils.CommonUtil;

/**
 * 设备信息；读不到IMEI/IMSI(无权限或新系统)时为空串
 */
public class PhoneUtils {
    private Context context;

    public PhoneUtils(Context context) {
        this.context = context;
    }

    public String getImei() {
        return CommonUtil.getPhoneIMEI(context);
    }

    public String getImsi() {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public String getSystemVer() {
        return CommonUtil.getOSVersion();
    }

    public String getPhoneModel() {
        return CommonUtil.getModel();
    }

    public int getScreenWidth() {
        return CommonUtil.getWpixels(context);
    }

    public int getScreenHeight() {
        return CommonUtil.getHpixels(context);
    }

    /**
     * 设备唯一标识：IMEI、IMSI、ANDROID_ID与机型的MD5
     */
    public String makeZmUid() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return MD5Util.encrypt(getImei() + getImsi() + androidId + Build.MODEL);
    }
}
