/*
 * Handles keys on the visitor-tips dialog: back restores the floating window and dismisses the
 * dialog.
 */
package com.solravio.sdk.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final SdkManager manager;
    private final Context context;

    BackKeyListener(SdkManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.manager.showFloat(this.context);
            d.dismiss();
        }
        // Returns false even for back, so the key is not consumed and default dialog handling
        // still runs.
        return false;
    }
}
