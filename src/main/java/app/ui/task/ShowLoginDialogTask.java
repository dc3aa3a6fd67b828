/*
 * Defers showing the SDK login dialog: when run, it hands the stored activity and login listener
 * to Dialogs.showlogin, so the listener travels with that dialog.
 */
package app.ui.task;

import android.app.Activity;

import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.utils.Dialogs;

public final class ShowLoginDialogTask implements Runnable {
    private Activity activity;

    private OnLoginListener listener;

    public ShowLoginDialogTask(Activity activity, OnLoginListener listener) {
        this.listener = listener;
        this.activity = activity;
    }
    @Override
    public void run() {
        Dialogs.showlogin(activity, listener);
    }

}
