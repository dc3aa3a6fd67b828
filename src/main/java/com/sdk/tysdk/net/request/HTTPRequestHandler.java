package com.sdk.tysdk.net.request;

/**
 * 请求结果: 成功时为返回的内容, 失败时为错误信息
 */
public interface HTTPRequestHandler {
    void onSuccess(int statusCode, String content);

    void onFailure(int statusCode, String content);
}
