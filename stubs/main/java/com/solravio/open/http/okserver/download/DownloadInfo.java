/*
 * Stand-in for okserver's download record: where a URL is saved and how far it has come.
 */
package com.solravio.open.http.okserver.download;

public class DownloadInfo {

    final String url;
    final String targetPath;
    volatile long downloadLength;
    volatile long totalLength;
    volatile long networkSpeed;

    DownloadInfo(String url, String targetPath) {
        this.url = url;
        this.targetPath = targetPath;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public float getProgress() {
        return totalLength > 0 ? (float) downloadLength / totalLength : 0f;
    }
}
