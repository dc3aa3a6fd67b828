/*
 * Stand-in for okserver's download listener: called on the main thread.
 */
package com.solravio.open.http.okserver.listener;

import com.solravio.open.http.okserver.download.DownloadInfo;

public abstract class DownloadListener {

    public void onAdd(DownloadInfo downloadInfo) {
    }

    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);
}
