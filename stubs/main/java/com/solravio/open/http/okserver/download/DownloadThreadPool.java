/*
 * Stand-in for okserver's download thread pool.
 */
package com.solravio.open.http.okserver.download;

import com.solravio.open.http.okserver.task.ExecutorWithListener;

public class DownloadThreadPool {

    private final ExecutorWithListener executor = new ExecutorWithListener(3);

    public ExecutorWithListener getExecutor() {
        return executor;
    }
}
