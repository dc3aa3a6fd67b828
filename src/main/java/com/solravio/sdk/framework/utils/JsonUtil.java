package com.solravio.sdk.framework.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static String getString(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.get(key).toString();
    }

    public static String optString(JSONObject jsonObject, String key) {
        return jsonObject == null ? "" : jsonObject.optString(key);
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return null;
        }
        Object value = jsonObject.get(key);
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
    }

    public static int getInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return 0;
        }
        return jsonObject.getInt(key);
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return false;
        }
        return jsonObject.getBoolean(key);
    }
}
