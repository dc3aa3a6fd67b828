/*
 * Restores the floating window each time the account dialog it is attached to is dismissed.
 * showFloat still starts it only for a logged-in player.
 */
package com.solravio.sdk.core;

import android.content.Context;
import android.content.DialogInterface;

class FloatDismissListener implements DialogInterface.OnDismissListener {
    final SdkManager manager;
    private final Context context;

    FloatDismissListener(SdkManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.manager.showFloat(this.context);
    }
}
