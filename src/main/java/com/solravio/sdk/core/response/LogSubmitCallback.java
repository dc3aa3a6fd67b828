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
        System.out.println(new StringBuilder(String.valueOf(this.action)).append("提交成功").toString());
    }

    @Override
    public void onFail(int errorNO, String strMsg) {
        System.out.println(new StringBuilder(String.valueOf(this.action)).append("提交失败").toString());
    }
}
