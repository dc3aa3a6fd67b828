/*
 * When the MsdkCallback succeeds, the captured map is forwarded to platform.serverSelect; on
 * failure nothing happens, so the server choice is not reported.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;

import java.util.HashMap;

/**
 * 服务器选择回调
 * <p>
 */
class ServerSelectCallback implements MsdkCallback {
    final MsdkManager outer;
    private final HashMap map;

    ServerSelectCallback(MsdkManager outer, HashMap map) {
        this.outer = outer;
        this.map = map;
    }

    public void onFail(String msg) {
    }

    public void onSuccess(Bundle bundle) {
        outer.platform.serverSelect(map);
    }
}
