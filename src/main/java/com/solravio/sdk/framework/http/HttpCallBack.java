/*
 * Caller-facing result contract for HttpRequester's GET and POST requests.
 */
package com.solravio.sdk.framework.http;

public interface HttpCallBack {
    void onFail(int statusCode, String msg);
    void onSuccess(String json);
}
