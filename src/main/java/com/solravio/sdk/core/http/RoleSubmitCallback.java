/*
 * Prints to standard output whether a role submission for the given action succeeded. The action
 * field is declared after the methods but is assigned in the constructor.
 */
package com.solravio.sdk.core.http;

import com.solravio.sdk.framework.http.HttpCallBack;

class RoleSubmitCallback implements HttpCallBack {
    final RequestSender sender;

    @Override
    public void onFail(int code, String msg) {
        System.out.println(this.action + "角色提交失败");
    }

    @Override
    public void onSuccess(String result) {
        System.out.println(this.action + "角色提交成功");
    }
    private final String action;

    RoleSubmitCallback(RequestSender sender, String action) {
        this.sender = sender;
        this.action = action;
    }
}
