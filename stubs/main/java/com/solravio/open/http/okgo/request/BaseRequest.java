/*
 * Stand-in for OkGo's request: URL, tag and parameters, sent by okhttp3 with up to the configured
 * number of retries; the result reaches the callback on the main thread.
 */
package com.solravio.open.http.okgo.request;

import com.solravio.open.http.okgo.OkGo;
import com.solravio.open.http.okgo.callback.StringCallback;
import com.solravio.open.http.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest implements Callback {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private StringCallback callback;
    private int retries;

    BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return this;
    }

    public abstract Request generateRequest();

    public void execute(StringCallback callback) {
        this.callback = callback;
        Request request = generateRequest();
        OkGo.getInstance().log(request.method() + " " + url + " " + params.urlParamsMap);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(this);
    }

    Request.Builder builder() {
        return new Request.Builder().tag(tag);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (retries++ < OkGo.getInstance().getRetryCount() && !call.isCanceled()) {
            call.clone().enqueue(this);
        } else {
            deliver(call, null, null, e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String body = response.body().string();
            OkGo.getInstance().log(response.code() + " " + url + " " + body);
            if (response.isSuccessful()) {
                deliver(call, response, body, null);
            } else {
                deliver(call, response, null, new IllegalStateException("HTTP " + response.code()));
            }
        } catch (IOException e) {
            deliver(call, response, null, e);
        } finally {
            response.close();
        }
    }

    private void deliver(Call call, Response response, String body, Exception error) {
        OkGo.getInstance().getDelivery().post(new DeliveryTask(callback, call, response, body, error));
    }
}
