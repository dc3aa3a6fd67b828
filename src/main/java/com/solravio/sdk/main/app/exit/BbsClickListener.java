package com.solravio.sdk.main.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.s.core.util.WebLauncher;

/**
 * Opens the forum page, or shows a notice when no forum address is set.
 */
class BbsClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    BbsClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null or empty forumUrl shows a toast through the dialog instead of opening a page.
        if (TextUtils.isEmpty(UrlConfig.forumUrl)) {
            dialog.showMessage("论坛建设中，尽情期待");
        } else {
            WebLauncher.launchUrl(dialog.context, UrlConfig.forumUrl);
        }
    }
}
