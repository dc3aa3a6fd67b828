/*
 * Click handler that opens the second game's download URL from the shared exit dialog in the SDK
 * web activity.
 */
package com.solravio.sdk.main.app.exit;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.framework.web.SdkWebManager;

class ExitSecondLinkListener implements View.OnClickListener {

    final ExitDialogForSecond dialog;

    ExitSecondLinkListener(ExitDialogForSecond exitDialogForSecond) {
        this.dialog = exitDialogForSecond;
    }

    @Override
    public void onClick(View v) {
        // Needs at least two games in the list, or get(1) throws; a null or empty URL opens
        // nothing.
        if (!TextUtils.isEmpty(this.dialog.games.get(1).getDownloadUrl())) {
            SdkWebManager.showWebActivity(this.dialog.context, this.dialog.games.get(1).getDownloadUrl());
        }
    }

}
