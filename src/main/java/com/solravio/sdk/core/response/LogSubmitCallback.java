/*
 * Receives the outcome of a log submission from AccountApi.submitLog and prints the submitted
 * action with a success or failure suffix to standard output; the response body, error code and
 * message are ignored.
 */
package com.solravio.sdk.core.response;

import com.solravio.sdk.framework.http.HttpCallBack;

class LogSubmitCallback implements HttpCallBack {
    final AccountApi accountApi;
    private final String action;

    LogSubmitCallback(AccountApi accountApi, String action) {
        this.accountApi = accountApi;
        this.action = action;
    }

    @Override
    public void onSuccess(String t) {
        System.out.println(this.action + "提交成功");
    }

    @Override
    public void onFail(int errorNO, String strMsg) {
        System.out.println(this.action + "提交失败");
    }
}
