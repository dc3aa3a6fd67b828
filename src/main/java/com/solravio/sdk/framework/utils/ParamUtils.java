package com.solravio.sdk.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.pay.PayInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ParamUtils {

    public static HashMap<String, String> buildParams(Context context, HashMap<String, String> params) {
        HashMap<String, String> all = new HashMap<String, String>();
        all.put("gid", GameDataStore.getGameId(context));
        all.put("pid", GameDataStore.getGamePid(context));
        all.put("mid", GameDataStore.getGameMid(context));
        all.put("sversion", GameDataStore.getSdkVersion(context));
        all.put("os", "android");
        if (params != null) {
            all.putAll(params);
        }
        return CommonUtil.mapToMapTrim(all);
    }

    public static HashMap<String, String> buildSignedParams(Context context, HashMap<String, String> params) {
        HashMap<String, String> all = buildParams(context, params);
        all.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(all).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        all.put("sign", CommonUtil.Md5(text + GameDataStore.getGameKey(context)));
        return all;
    }

    public static String toQueryString(HashMap<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query.toString();
    }

    public static String buildPayUrl(Context context, String url, PayInfo payInfo, boolean signed) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", GameDataStore.getUserToken(context));
        params.put("my_order_no", payInfo.getOrderNoM());
        params.put("m_ext", payInfo.getOrderExtM());
        params.put("amt", payInfo.getMoney());
        params.put("goods_name", payInfo.getOrderName());
        params.put("game_order_no", payInfo.getOrderNo());
        params.put("role_id", payInfo.getRoleId());
        params.put("server_id", payInfo.getServerId());
        return appendQuery(url, signed ? buildSignedParams(context, params) : buildParams(context, params));
    }

    public static String appendSdkParams(Context context, String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", GameDataStore.getUserToken(context));
        params.put("role_id", GameDataStore.getRoleId(context));
        params.put("role_name", GameDataStore.getRoleName(context));
        params.put("sid", GameDataStore.getRoleServerId(context));
        return appendQuery(url, buildSignedParams(context, params));
    }

    private static String appendQuery(String url, HashMap<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + toQueryString(params);
    }
}
