/*
 * Finishes the hosting SdkWebActivity when its web dialog is dismissed, so closing the page also
 * closes the activity.
 */
package com.solravio.sdk.framework.web;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnDismissListener {
    final SdkWebActivity activity;

    ActivityDismissListener(SdkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
