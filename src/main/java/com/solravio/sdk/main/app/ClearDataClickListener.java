/*
 * Clear-data button: it creates a UserInfoStore on the activity and clears everything it holds. It
 * then confirms with a short toast, which is shown whatever the clear's outcome.
 */
package com.solravio.sdk.main.app;

import android.view.View;
import android.widget.Toast;

import com.solravio.sdk.framework.userstore.UserInfoStore;

class ClearDataClickListener implements View.OnClickListener {
    final MayaDemoActivity activity;

    ClearDataClickListener(MayaDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new UserInfoStore(this.activity).clearAll(this.activity);
        Toast.makeText(this.activity, "清除数据成功", Toast.LENGTH_SHORT).show();
    }
}
