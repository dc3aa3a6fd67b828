/*
 * Defers showing the SDK logout dialog: when run, it passes the stored activity and click listener
 * to Dialogs.showLogout, so the caller's click handling goes with that dialog.
 */
package app.ui.task;

import android.app.Activity;
import android.view.View;

import com.sdk.tysdk.utils.Dialogs;

public final class ShowLogoutDialogTask implements Runnable {
    private View.OnClickListener clickListener;
    private Activity activity;

    public ShowLogoutDialogTask(Activity activity, View.OnClickListener clickListener){
        this.activity=activity;
        this.clickListener=clickListener;
    }

    @Override
    public void run() {
        Dialogs.showLogout(activity,clickListener);
    }

}
