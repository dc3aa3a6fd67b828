/*
 * Handles download requests from the web view by passing only the URL and the dialog's context to
 * CommonUtil.toUri. The user agent, headers, type and length are ignored.
 */
package com.solravio.sdk.framework.web;

import android.webkit.DownloadListener;

import com.solravio.sdk.framework.utils.CommonUtil;

class DownloadStartListener implements DownloadListener {

    final SdkWebDialog dialog;

    DownloadStartListener(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        CommonUtil.toUri(dialog.context, url);
    }
}
