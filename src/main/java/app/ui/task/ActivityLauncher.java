/*
 * Defers opening TYActivity for the stored activity until run is called, by keeping the activity
 * inside a Runnable.
 */
package app.ui.task;

import android.app.Activity;

import com.sdk.tysdk.ui.TYActivity;

public final class ActivityLauncher implements Runnable {

    private Activity activity;
    public ActivityLauncher(Activity activity){
        this.activity=activity;
    }


    @Override
    public void run() {
        TYActivity.newInstance(activity);
    }
}
