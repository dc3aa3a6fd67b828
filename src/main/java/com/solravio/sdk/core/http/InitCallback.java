/*
 * Resumes init after the init web dialog reports back. The dialog's success and failure both send
 * the saved data object and the original callback to handleUpdate, so init continues whichever way
 * the dialog ends.
 */
package com.solravio.sdk.core.http;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.ResultCallback;

import org.json.JSONObject;

class InitCallback implements ResultCallback {
    private final JSONObject data;
    private final HttpCallBack callback;
    final ResponseParser parser;
    InitCallback(ResponseParser parser, JSONObject data, HttpCallBack callback) {
        this.parser=parser;
        this.data=data;
        this.callback=callback;
    }
    @Override
    public void onFail(String msg) {
        this.parser.handleUpdate(this.data, this.callback);
    }
    @Override
    public void onSuccess() {
        this.parser.handleUpdate(this.data, this.callback);
    }
}
