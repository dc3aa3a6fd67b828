package com.sdk.tysdk.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class JsonUtil {

    /**
     * 解析失败返回null
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            LG.e("JsonUtil", "parse error " + e);
            return null;
        }
    }

    public static String getFieldValue(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            LG.e("JsonUtil", "getFieldValue error " + e);
            return "";
        }
    }
}
