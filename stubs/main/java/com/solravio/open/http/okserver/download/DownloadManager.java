/*
 * Stand-in for okserver's download manager: fetches each URL with okhttp3 into okserver's download
 * folder (<external storage>/download) on the pool's threads, reporting to its listener on the main thread.
 */
package com.solravio.open.http.okserver.download;

import android.os.Environment;
import android.text.TextUtils;

import com.solravio.open.http.okgo.request.GetRequest;
import com.solravio.open.http.okserver.listener.DownloadListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<String, DownloadTask>();

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public void addTask(String fileName, String url, GetRequest request, DownloadListener listener) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = url.substring(url.lastIndexOf('/') + 1);
        }
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        folder.mkdirs();
        DownloadInfo info = new DownloadInfo(url, new File(folder, fileName).getAbsolutePath());
        DownloadTask task = new DownloadTask(info, request, listener);
        tasks.put(url, task);
        listener.onAdd(info);
        threadPool.getExecutor().execute(task);
    }

    public void pauseTask(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            task.cancel();
        }
    }

    public void removeTask(String url) {
        DownloadTask task = tasks.remove(url);
        if (task != null) {
            task.cancel();
            new File(task.info.targetPath).delete();
        }
    }
}
