/*
 * Once the wrapped step succeeds, hands the level-up params captured at construction to the
 * platform. The Bundle is ignored, and on failure the platform hears nothing.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;

import java.util.HashMap;

/** On success → passes the role's level-up data to the platform */
class LevelUpRoleCallback implements MsdkCallback {

    final MsdkManager outer;
    private final HashMap params;

    LevelUpRoleCallback(MsdkManager manager, HashMap params) {
        this.outer = manager;
        this.params = params;
    }

    @Override
    public void onSuccess(Bundle data) {
        outer.platform.roleLevelUp(params);
    }

    @Override
    public void onFail(String msg) {
    }
}
