/*
 * Callback through which the web bridge hands page requests to its host.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.JSCallBackBean;

public interface OnJSCallBack {
    void onCallBack(JSCallBackBean bean);
}
