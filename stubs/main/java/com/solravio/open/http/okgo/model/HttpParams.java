/*
 * Stand-in for OkGo's request parameters: names and values in the order they were put.
 */
package com.solravio.open.http.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    public final Map<String, String> urlParamsMap = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value == null ? "" : value);
    }
}
