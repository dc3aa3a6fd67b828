package com.solravio.open.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

class ImageLoadTask implements Runnable {
    final AsyncImageLoader loader;
    private final String url;
    private final Handler handler;

    ImageLoadTask(AsyncImageLoader loader, String url, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            File file = new File(loader.cacheDir, Integer.toHexString(url.hashCode()));
            try {
                if (!file.exists()) {
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                }
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    file.delete();
                } else {
                    AsyncImageLoader.memoryCache.put(url, bitmap);
                }
            } catch (Exception e) {
                file.delete();
                e.printStackTrace();
            }
        }
        handler.obtainMessage(0, bitmap).sendToTarget();
    }
}
