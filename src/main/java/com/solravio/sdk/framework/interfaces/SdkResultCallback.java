/*
 * Outcome callback for SDK operations: success carries a Bundle, failure and cancellation carry
 * text.
 */
package com.solravio.sdk.framework.interfaces;

import android.os.Bundle;

public interface SdkResultCallback {
    /**
     * 使用成功回调
     */
    void onSuccess(Bundle bundle);
    /**
     *使用失败
     */
    void onFail( String msg);

    /**
     * 整个操作被取消
     */
    void onCancel(String reason);
}
