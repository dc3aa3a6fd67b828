/*
 * Stand-in for okserver: one download, written to its target file while its progress is posted.
 */
package com.solravio.open.http.okserver.download;

import com.solravio.open.http.okgo.OkGo;
import com.solravio.open.http.okgo.request.GetRequest;
import com.solravio.open.http.okserver.listener.DownloadListener;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

class DownloadTask implements Runnable {
    final DownloadInfo info;
    private final GetRequest request;
    private final DownloadListener listener;
    private volatile Call call;

    DownloadTask(DownloadInfo info, GetRequest request, DownloadListener listener) {
        this.info = info;
        this.request = request;
        this.listener = listener;
    }

    void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                post(DownloadEvent.ERROR, "下载失败:HTTP " + response.code(), null);
                return;
            }
            info.totalLength = response.body().contentLength();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(info.targetPath);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                info.downloadLength += n;
                info.networkSpeed = info.downloadLength * 1000 / Math.max(1, System.currentTimeMillis() - start);
                post(DownloadEvent.PROGRESS, null, null);
            }
            out.close();
            response.close();
            if (info.totalLength <= 0) {
                info.totalLength = info.downloadLength;
            }
            post(DownloadEvent.FINISH, null, null);
        } catch (Exception e) {
            post(DownloadEvent.ERROR, "下载失败:" + e.getMessage(), e);
        }
    }

    private void post(int event, String message, Exception error) {
        OkGo.getInstance().getDelivery().post(new DownloadEvent(listener, info, event, message, error));
    }
}
