package com.solravio.sdk.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.URL;

class BitmapDownloadTask implements Runnable {
    private final String url;
    private final Handler handler;

    BitmapDownloadTask(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            InputStream in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message msg = handler.obtainMessage(bitmap == null ? -1 : 1, bitmap);
        handler.sendMessage(msg);
    }
}
