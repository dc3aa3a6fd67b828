package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;

/** GameHttpCallback — on failure reports the error, on success hands the response on */
class GameHttpCallback implements HttpCallBack {

    final MsdkManager outer;
    private final boolean flag;

    GameHttpCallback(MsdkManager manager, boolean flag) {
        this.outer = manager;
        this.flag = flag;
    }

    @Override
    public void onFail(int code, String msg) {
        MsdkManager.callHandleInitError(outer, msg);
        MsdkManager.callShowToast(outer, msg);
    }

    @Override
    public void onSuccess(String result) {
        outer.gameHttp.parseCodeResponse(result, new AppActiveCheckCallback(this, flag));
    }
}
