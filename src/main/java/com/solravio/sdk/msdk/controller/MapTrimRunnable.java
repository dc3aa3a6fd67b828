/*
 * Deferred pay step: it runs MCommonUtil.mapToMapTrim on the stored map, then passes that same map
 * to outer.pay, using the manager's own context rather than a captured one.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.m.utils.MCommonUtil;

import java.util.HashMap;

/**
 * 映射修剪执行
 * <p>
 */
class MapTrimRunnable implements Runnable {
    final MsdkManager outer;
    private final HashMap map;

    MapTrimRunnable(MsdkManager outer, HashMap map) {
        this.outer = outer;
        this.map = map;
    }

    public void run() {
        MCommonUtil.mapToMapTrim(map);
        outer.pay(outer.context, map);
    }
}
