/*
 * Wraps an AsyncImageLoader that each instance creates from a Context. For every URL it reports
 * either success with the bitmap or a failure, depending on whether the loader returned a bitmap.
 */
package com.solravio.open.main;

import android.content.Context;
import android.graphics.Bitmap;

import com.solravio.open.image.AsyncImageLoader;

public class OpenImageUtils {

    private AsyncImageLoader imageLoader;

    public interface OpenImageCallback {
        void onSuccess(Bitmap bitmap, String imageUrl);

        void onFail(String imageUrl);
    }

    public OpenImageUtils(Context context) {
        printLog("初始化");
        imageLoader = new AsyncImageLoader(context);
    }


    public void loadBitmap(String url, final OpenImageCallback callback) {
        printLog("加载图片");
        imageLoader.downloadImage(url, new AsyncImageLoader.onImageLoaderListener() {
            @Override
            public void onImageLoader(Bitmap bitmap, String imageUrl) {
                // A null bitmap from the loader counts as a failed load and only the URL is
                // reported.
                if (bitmap != null)
                    callback.onSuccess(bitmap, imageUrl);
                else
                    callback.onFail(imageUrl);
            }
        });
    }

    public void printLog(String msg) {
        System.out.println("openImage-->" + msg);
    }
}
