package com.sdk.tysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片本地缓存: 缓存目录下以地址的hash命名
 */
public final class BitmapCache {

    public Bitmap getBitmapFromLocal(String url, Context context) {
        if (url == null || context == null) {
            return null;
        }
        File file = localFile(url, context);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    static File localFile(String url, Context context) {
        return new File(context.getCacheDir(), "tysdk_img_" + Integer.toHexString(url.hashCode()));
    }
}
