/*
 * Starts the QQ group check from the info Bundle. It logs the three values, then posts them
 * through the controller with a ResultForwardCallback that relays the end result. A failure to get
 * the info still reports success, so the caller's flow continues without the check.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MResultCallback;
import com.solravio.sdk.m.interfaces.MsdkCallback;

/**
 * QqGroupInfoCallback — reads a_qq_group_key, url and code_id from the bundle,
 * logs them and passes them on. A failure still reports success.
 */
class QqGroupInfoCallback implements MsdkCallback {

    final PlatformBase outer;
    private final MResultCallback callback;

    QqGroupInfoCallback(PlatformBase controller, MResultCallback callback) {
        this.outer = controller;
        this.callback = callback;
    }

    @Override
    public void onFail(String msg) {
        callback.onSuccess();
    }

    @Override
    public void onSuccess(Bundle bundle) {
        String url = bundle.getString("url");
        String qqGroupKey = bundle.getString("a_qq_group_key");
        String codeId = bundle.getString("code_id");
        outer.sendLog("<a_qq_group_key>" + qqGroupKey + "<url>" + url + "<code_id>" + codeId);
        outer.postWithCallback(codeId, qqGroupKey, url, new ResultForwardCallback(this, callback));
    }
}
