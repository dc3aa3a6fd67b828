/*
 * Stand-in for OkGo's GET request: the parameters go into the query string.
 */
package com.solravio.open.http.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public Request generateRequest() {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            target.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder().url(target.build()).get().build();
    }
}
