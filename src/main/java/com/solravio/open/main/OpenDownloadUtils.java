/*
 * Keeps one shared download manager behind a lazily created singleton and turns its per-task
 * listener events into a simpler callback. A caller gets the instance and calls download with a
 * URL and an optional tag. The callback then gets a start event, progress as a two-decimal
 * percentage, and either the finished file or a failure message. Pause forwards to the same
 * manager, keyed by URL.
 */
package com.solravio.open.main;

import com.solravio.open.http.okgo.OkGo;
import com.solravio.open.http.okgo.request.GetRequest;
import com.solravio.open.http.okserver.download.DownloadInfo;
import com.solravio.open.http.okserver.download.DownloadManager;
import com.solravio.open.http.okserver.download.DownloadService;
import com.solravio.open.http.okserver.listener.DownloadListener;
import com.solravio.open.http.okserver.task.ExecutorWithListener;

import java.io.File;

public class OpenDownloadUtils {

    /**
     * Message passed to onFail when a task reports finished but its target file is not on disk.
     */
    public final String DOWNLOAD_FAIL_NOT_EXIST = "下载已完成，但下载文件丢失，请重新下载";
    DownloadManager downloadManager;//下载管理器

    private static OpenDownloadUtils instance;

    private OpenDownloadUtils() {
        printLog("初始化");
        // Fetched once here; every download and pause call on the singleton goes through this same
        // manager.
        downloadManager = DownloadService.getDownloadManager();
        //设置所有任务结束回调
        downloadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(new ExecutorWithListener.OnAllTaskEndListener() {
            @Override
            public void onAllTaskEnd() {
            }
        });
    }

    /**
     * Builds the instance on first use; the second null check inside the class lock stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static OpenDownloadUtils getInstance() {
        if (instance == null) {
            synchronized (OpenDownloadUtils.class) {
                if (instance == null) {
                    instance = new OpenDownloadUtils();
                }
            }
        }
        return instance;
    }

    public interface OpenDownLoadCallBack {
        void onStart();

        void onLoading(long currentSize, long totalSize, long netSpeed, float progress);

        void onSuccess(File downloadFile);

        void onFail(String msg);
    }

    public void download(String url, OpenDownLoadCallBack callBack) {
        // Adds the task under the empty-string tag.
        download("", url, callBack);
    }

    /**
     * The callback is called from every listener event without a null check, so it must be
     * non-null.
     */
    public void download(String tag, String url, final OpenDownLoadCallBack callback) {
        GetRequest request = OkGo.get(url);
        downloadManager.addTask(tag, url, request, new DownloadListener() {

            @Override
            public void onAdd(DownloadInfo downloadInfo) {
                super.onAdd(downloadInfo);
                callback.onStart();
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                long currentSize = downloadInfo.getDownloadLength();
                long totalSize = downloadInfo.getTotalLength();
                long netSpeed = downloadInfo.getNetworkSpeed();
                // Converts the fraction to a percent rounded to two decimals, e.g. 0.12345 gives
                // round(1234.5) = 1235, then 1235 / 100 in float = 12.35.
                float progress = 1f * Math.round(downloadInfo.getProgress() * 10000) / 100;
                callback.onLoading(currentSize, totalSize, netSpeed, progress);
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
                callback.onFail(errorMsg);
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                String targetPath = downloadInfo.getTargetPath();
                File file = new File(targetPath);
                // A finished task is only reported as success if its file still exists at the
                // target path.
                if (file.exists())
                    callback.onSuccess(file);
                else {//下载完成，但是文件没了
                    // Removes the task by URL before reporting failure, so the manager no longer
                    // holds the finished record.
                    downloadManager.removeTask(downloadInfo.getUrl());
                    callback.onFail(DOWNLOAD_FAIL_NOT_EXIST);
                }
            }
        });
    }

    public void pause(String url) {
        downloadManager.pauseTask(url);
    }

    public void printLog(String msg) {
        System.out.println("openHttp-->" + msg);
    }

}
