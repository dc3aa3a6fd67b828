/*
 * Outcome callback for operations that report success without data.
 */
package com.solravio.sdk.framework.interfaces;

public interface ResultCallback {
    /**
     * 处理成功
     */
    void onSuccess();

    /**
     *使用失败
     */
    void onFail( String msg);
}
