package com.sdk.tysdk.utils;

import java.security.MessageDigest;

/**
 * 接口签名: api_token = md5(action + 时间戳 + clientKey)
 */
public final class DataSafeUtil {
    public static String code = "v3.0.3";

    public static String getApiToken(String action, long time, String clientKey) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((action + time + clientKey).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
