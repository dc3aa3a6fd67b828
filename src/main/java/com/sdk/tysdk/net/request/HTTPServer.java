package com.sdk.tysdk.net.request;

import com.sdk.tysdk.utils.ThreadPoolManager;

/**
 * 在工作线程中以POST表单发送请求, 结果交给请求的 mHttpResponseHandler
 */
public final class HTTPServer {
    private static HTTPServer instance;

    public static synchronized HTTPServer getInstance() {
        if (instance == null) {
            instance = new HTTPServer();
        }
        return instance;
    }

    public void doRequest(HttpRequest request) {
        ThreadPoolManager.getInstance().addTask(new PostTask(request.getUrl(), request.data, request.mHttpResponseHandler));
    }
}
