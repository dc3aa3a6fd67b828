/*
 * Callbacks that report a page load's start, finish, error and progress percentage.
 */
package com.solravio.sdk.framework.web;

public interface SdkWebCallback {

    void loadStart (String title);

    void loadFinish();

    void loadError(String errMsg);

    void loading(int progress);
}
