/*
 * Stand-in for OkGo: hands a request's outcome to its callback on the main thread.
 */
package com.solravio.open.http.okgo.request;

import com.solravio.open.http.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

class DeliveryTask implements Runnable {
    private final StringCallback callback;
    private final Call call;
    private final Response response;
    private final String body;
    private final Exception error;

    DeliveryTask(StringCallback callback, Call call, Response response, String body, Exception error) {
        this.callback = callback;
        this.call = call;
        this.response = response;
        this.body = body;
        this.error = error;
    }

    @Override
    public void run() {
        if (error == null) {
            callback.onSuccess(body, call, response);
        } else {
            callback.onError(call, response, error);
        }
    }
}
