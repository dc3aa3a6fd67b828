/*
 * Receives the result of the background image load started in ExitDialog.initViews. A loaded
 * bitmap is set on the dialog's background view. A failed load sets that view to GONE, which
 * removes it from the layout.
 */
package com.solravio.sdk.main.app.exit;

import android.graphics.Bitmap;
import android.view.View;

import com.solravio.sdk.framework.utils.ImageUtil;

/**
 * Shows the loaded background image, or hides the background on failure.
 */
class ExitBgImageCallback implements ImageUtil.ImageCallback {
    final ExitDialog dialog;

    ExitBgImageCallback(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFail(String url) {
        dialog.background.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Bitmap bitmap, String url) {
        dialog.background.setImageBitmap(bitmap);
    }
}
