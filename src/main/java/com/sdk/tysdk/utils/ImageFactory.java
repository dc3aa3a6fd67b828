package com.sdk.tysdk.utils;

import android.graphics.Bitmap;

public final class ImageFactory {

    public static Bitmap path2bitmap(String path) {
        return ImgUtil.getImage(path);
    }
}
