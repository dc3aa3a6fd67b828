/*
 * Delivers a login result to a listener as a Runnable, attaching the SDK's real-name info only
 * when an activity was supplied.
 */
package app.ui.task;

import android.app.Activity;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.interfaces.OnLoginListener;

public final class LoginSuccessNotifier implements Runnable {

    private  Activity  activity;
    private LoginSucParam loginInfo;
    private OnLoginListener listener;

    public LoginSuccessNotifier(Activity activity, LoginSucParam loginInfo, OnLoginListener listener) {
        this.activity = activity;
        this.loginInfo = loginInfo;
        this.listener = listener;
    }

    @Override
    public void run() {


        // Stays null when activity is null, so the listener then gets the login data with no
        // real-name info.
        RealNameInfo real = null;
        if (activity != null) {
             real = TYSDKManager.getInstance().getRealNameInfo();

        }
        // A null listener makes run do nothing at all.
        if (listener != null) {
            listener.loginSuccess(loginInfo, real);
        }

    }
}
