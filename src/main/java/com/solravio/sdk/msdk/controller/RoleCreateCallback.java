/*
 * When the MsdkCallback succeeds, the captured role map is forwarded to platform.roleCreate; on
 * failure nothing happens, so the role-create event is dropped.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;

import java.util.HashMap;

/**
 * 角色创建回调
 * <p>
 */
class RoleCreateCallback implements MsdkCallback {
    final MsdkManager outer;
    private final HashMap map;

    RoleCreateCallback(MsdkManager outer, HashMap map) {
        this.outer = outer;
        this.map = map;
    }

    public void onFail(String msg) {
    }

    public void onSuccess(Bundle bundle) {
        outer.platform.roleCreate(map);
    }
}
