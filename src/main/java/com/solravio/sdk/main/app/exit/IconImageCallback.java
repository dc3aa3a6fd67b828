/*
 * Image-load callback for one recommended-game icon in ExitDialogForSecond. It holds its target
 * ImageView directly, so the same class serves all three slots. A loaded bitmap is set on that
 * icon, and a failed load sets it to GONE, which removes it from the layout.
 */
package com.solravio.sdk.main.app.exit;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.solravio.sdk.framework.utils.ImageUtil;

/**
 * Shows the loaded game icon, or hides the icon on failure.
 */
class IconImageCallback implements ImageUtil.ImageCallback {
    final ExitDialogForSecond second;
    private final ImageView icon;

    IconImageCallback(ExitDialogForSecond second, ImageView icon) {
        this.second = second;
        this.icon = icon;
    }

    @Override
    public void onFail(String url) {
        icon.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Bitmap bitmap, String url) {
        icon.setImageBitmap(bitmap);
    }
}
