package com.solravio.sdk.main.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.s.core.util.WebLauncher;

/**
 * Opens the gift center page, or shows a notice when no address is set.
 */
class GiftClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    GiftClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null or empty giftCenterUrl shows a toast through the dialog instead of opening a
        // page.
        if (TextUtils.isEmpty(UrlConfig.giftCenterUrl)) {
            dialog.showMessage("建设中，尽情期待");
        } else {
            WebLauncher.launchUrl(dialog.context, UrlConfig.giftCenterUrl);
        }
    }
}
