/*
 * Click handler for the exit dialog's background image, which opens UrlConfig.exitAdLinkUrl
 * through WebLauncher with the dialog's context. The listener is attached even when no link is
 * set, and in that case a click does nothing.
 */
package com.solravio.sdk.main.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.s.core.util.WebLauncher;

/**
 * Opens the background's link when one is set.
 */
class BackgroundClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    BackgroundClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(UrlConfig.exitAdLinkUrl)) {
            WebLauncher.launchUrl(dialog.context, UrlConfig.exitAdLinkUrl);
        }
    }
}
