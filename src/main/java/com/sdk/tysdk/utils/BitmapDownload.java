package com.sdk.tysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sdk.tysdk.interfaces.OnGetBitmapCallBack;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class BitmapDownload implements Runnable {
    private final String url;
    private final OnGetBitmapCallBack callBack;
    private final Context context;

    BitmapDownload(String url, OnGetBitmapCallBack callBack, Context context) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            byte[] data = out.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null && context != null) {
                FileOutputStream file = new FileOutputStream(BitmapCache.localFile(url, context));
                try {
                    file.write(data);
                } finally {
                    file.close();
                }
            }
        } catch (Exception e) {
            LG.e("BitmapDownload", url + " " + e);
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callBack != null) {
            callBack.getBitmap(bitmap);
        }
    }
}
