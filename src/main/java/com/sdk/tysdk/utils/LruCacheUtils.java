package com.sdk.tysdk.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存
 */
public final class LruCacheUtils {
    private static LruCacheUtils instance;
    private final LruCache<String, Bitmap> cache;

    private LruCacheUtils() {
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized LruCacheUtils getInstance() {
        if (instance == null) {
            instance = new LruCacheUtils();
        }
        return instance;
    }

    public Bitmap getBitmapFromMemCache(String url) {
        return url == null ? null : cache.get(url);
    }

    public void addBitmapToMemoryCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
