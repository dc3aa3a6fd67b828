/*
 * Prints to standard output whether a fire-and-forget action report succeeded or failed, prefixing
 * the action name. The error code, message and response body are ignored.
 */
package com.solravio.sdk.core.http;

import com.solravio.sdk.framework.http.HttpCallBack;

class ActionCallback implements HttpCallBack {
    final RequestSender sender;
    private final String action;
    ActionCallback(RequestSender sender, String action) {
        this.sender = sender;
        this.action = action;
    }
    @Override
    public void onFail(int code,String msg) {
        System.out.println(this.action + "提交失败");
    }
    @Override
    public void onSuccess(String result) {
        System.out.println(this.action + "提交成功");
    }
}
