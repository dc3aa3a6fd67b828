package com.sdk.tysdk.bean;

import com.sdk.tysdk.event.WebViewFuncEvent;

/**
 * 网页回调: type 1 按钮功能, type 2 关闭
 */
public class JSCallBackBean {
    public int type;
    public WebViewFuncEvent mEvent;

    public JSCallBackBean() {
        this.type = 2;
    }

    public JSCallBackBean(WebViewFuncEvent mEvent) {
        this.type = 1;
        this.mEvent = mEvent;
    }
}
