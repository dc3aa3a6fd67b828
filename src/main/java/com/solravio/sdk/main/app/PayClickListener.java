/*
 * Pay button: the payment is posted to a Handler on the UI thread where clicks arrive, so it runs
 * after this click returns.
 */
package com.solravio.sdk.main.app;

import android.os.Handler;
import android.view.View;

class PayClickListener implements View.OnClickListener {
    final MayaDemoActivity activity;
    
    PayClickListener(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Handler().post(new PayRunnable(this));
    }
}
