package com.solravio.open.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

    static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    final File cacheDir;

    public AsyncImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "images");
        cacheDir.mkdirs();
    }

    public void downloadImage(String url, onImageLoaderListener listener) {
        Bitmap cached = url == null ? null : memoryCache.get(url);
        if (cached != null) {
            listener.onImageLoader(cached, url);
            return;
        }
        executor.execute(new ImageLoadTask(this, url, new ImageLoadHandler(listener, url)));
    }

    public interface onImageLoaderListener {
        void onImageLoader(Bitmap bitmap, String imageUrl);
    }
}
