/*
 * Forwards a role name change to the platform only after the wrapped step succeeds. The success
 * Bundle is ignored and the params captured at construction are sent; a failure drops the change
 * silently.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;

import java.util.HashMap;

/** On success → passes the role's name change to the platform */
class ChangeNameRoleCallback implements MsdkCallback {

    final MsdkManager outer;
    private final HashMap params;

    ChangeNameRoleCallback(MsdkManager manager, HashMap params) {
        this.outer = manager;
        this.params = params;
    }

    @Override
    public void onSuccess(Bundle data) {
        outer.platform.roleChangeName(params);
    }

    @Override
    public void onFail(String msg) {
    }
}
