/*
 * Keeps an activity and payment parameters until run is called, then passes both to
 * TYActivity.newInstance, so the screen opens with that specific payment.
 */
package app.ui.task;

import android.app.Activity;

import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.ui.TYActivity;

public final class PayActivityLauncher implements Runnable {

    private Activity activity;
    private TYPayParam payParam;

    public PayActivityLauncher(Activity activity,TYPayParam payParam){
        this.activity=activity;
        this.payParam=payParam;
    }


    @Override
    public void run() {
        TYActivity.newInstance(activity,payParam);
    }
}
