/*
 * Click handler that opens the first game's download URL from the shared exit dialog in the SDK
 * web activity.
 */
package com.solravio.sdk.main.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.framework.web.SdkWebManager;

class ExitFirstLinkListener implements View.OnClickListener {

    final ExitDialogForSecond dialog;

    ExitFirstLinkListener(ExitDialogForSecond exitDialogForSecond) {
        this.dialog = exitDialogForSecond;
    }

    @Override
    public void onClick(View v) {
        // Needs at least one game in the list, or get(0) throws; a null or empty URL opens
        // nothing.
        if (!TextUtils.isEmpty(this.dialog.games.get(0).getDownloadUrl())) {
            SdkWebManager.showWebActivity(this.dialog.context, this.dialog.games.get(0).getDownloadUrl());
        }
    }

}
