/*
 * Mutable holder for one request's URL, key-value parameters and loading-dialog options, read by
 * HttpRequester when the request is sent.
 */
package com.solravio.sdk.framework.http;

import java.util.HashMap;

public class RequestParams {

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    private HashMap<String, String> params;
    /**
     * Defaults to false, so no loading dialog appears unless setShowLoading(true) is called.
     */
    private boolean showLoading=false;

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public void setLoadingMessage(String msg) {
        this.loadingMessage = msg;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    /**
     * Applied to the dialog only when non-empty; null or empty leaves the dialog message unset.
     */
    private String loadingMessage;
}
