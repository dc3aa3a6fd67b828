/*
 * Stand-in for okserver: hands one download event to its listener on the main thread.
 */
package com.solravio.open.http.okserver.download;

import com.solravio.open.http.okserver.listener.DownloadListener;

class DownloadEvent implements Runnable {
    static final int PROGRESS = 0;
    static final int FINISH = 1;
    static final int ERROR = 2;

    private final DownloadListener listener;
    private final DownloadInfo info;
    private final int event;
    private final String message;
    private final Exception error;

    DownloadEvent(DownloadListener listener, DownloadInfo info, int event, String message, Exception error) {
        this.listener = listener;
        this.info = info;
        this.event = event;
        this.message = message;
        this.error = error;
    }

    @Override
    public void run() {
        if (event == PROGRESS) {
            listener.onProgress(info);
        } else if (event == FINISH) {
            listener.onFinish(info);
        } else {
            listener.onError(info, message, error);
        }
    }
}
