package com.solravio.sdk.framework.utils;

import android.content.Context;

import com.solravio.open.main.OpenImageUtils;

public class ImageUtil {

    private final OpenImageUtils imageUtils;

    public ImageUtil(Context context) {
        imageUtils = new OpenImageUtils(context);
    }

    public void loadImage(String url, ImageCallback callback) {
        imageUtils.loadBitmap(url, callback);
    }

    public interface ImageCallback extends OpenImageUtils.OpenImageCallback {
    }
}
