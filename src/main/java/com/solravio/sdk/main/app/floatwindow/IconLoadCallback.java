package com.solravio.sdk.main.app.floatwindow;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solravio.open.main.OpenImageUtils;

class IconLoadCallback implements OpenImageUtils.OpenImageCallback {
    final FloatWindowManager manager;
    private final ImageView view;

    IconLoadCallback(FloatWindowManager manager, ImageView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onSuccess(Bitmap bitmap, String imageUrl) {
        view.setImageBitmap(bitmap);
    }

    @Override
    public void onFail(String imageUrl) {
    }
}
