/*
 * Stand-in for okserver's download service: holds the one download manager.
 */
package com.solravio.open.http.okserver.download;

public class DownloadService {

    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager() {
        if (manager == null) {
            manager = new DownloadManager();
        }
        return manager;
    }
}
