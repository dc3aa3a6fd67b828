package com.solravio.open.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ImageLoadHandler extends Handler {
    private final AsyncImageLoader.onImageLoaderListener listener;
    private final String url;

    ImageLoadHandler(AsyncImageLoader.onImageLoaderListener listener, String url) {
        super(Looper.getMainLooper());
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void handleMessage(Message msg) {
        listener.onImageLoader((Bitmap) msg.obj, url);
    }
}
