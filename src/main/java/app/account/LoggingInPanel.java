/*
 * Shows a "logging in" state for a known account and, unless the user taps the panel within 2.5
 * seconds, logs in with the stored credentials. A tap before login has completed cancels the
 * pending login and passes the tap to the supplied click listener. On success it caches the user
 * info, stores the account and password when storage access is allowed, switches to the logged-in
 * view with the nickname, and posts a LoginSuccessNotifier 1.5 seconds later. On failure, error
 * code 123123 is sent to the identity-auth callback and every other error goes to the login
 * listener. The delayed tasks run through a main-looper handler.
 */
package app.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.task.LoginSuccessNotifier;
import db.AccountDb;
import cache.CacheManager;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.interfaces.OnNeedAuth;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.anim.AnimUtil;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.PermissionUtil;
import com.sdk.tysdk.utils.Ry;

public class LoggingInPanel {
    /**
     * Bound to the main looper, so the posted login and notifier runnables run on the UI thread
     * whichever thread built the panel.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private View parentView;
    private View loggedInView;
    private View loggingInView;
    private TextView nameText;
    /**
     * Despite its name, this runnable starts the login itself. It reads account and password from
     * the fields when it runs.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            login(account, password);
        }
    };
    /**
     * Set only in the success path, including the null-user case. After a failed login it stays
     * false, so a later tap is still passed on.
     */
    private boolean loginDone;
    private Activity activity;
    private String account;
    private String password;
    private View.OnClickListener clickListener;
    private OnLoginListener loginListener;
    private OnNeedAuth authListener;

    public LoggingInPanel(View parentView, Activity activity, String account, String password, View.OnClickListener clickListener,
                          OnLoginListener loginListener, OnNeedAuth authListener) {
        this.parentView = parentView;
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.clickListener = clickListener;
        this.loginListener = loginListener;
        this.authListener = authListener;

        initViews();
    }

    private void initViews() {
        loggedInView = parentView.findViewById(Ry.id.tysdkn_logined_root);
        loggingInView = parentView.findViewById(Ry.id.tysdkn_logining_root);
        nameText = (TextView) parentView.findViewById(Ry.id.tysdkn_logined_name);

        loggingInView.setVisibility(View.VISIBLE);
        loggedInView.setVisibility(View.GONE);

        TextView accountText = (TextView) parentView.findViewById(Ry.id.tysdkn_dialog_logining_account);
        parentView.findViewById(Ry.id.tysdkn_dialog_logining_anim).startAnimation(AnimUtil.rotaAnimation());
        // String concatenation shows a null account as the text "null" instead of throwing.
        accountText.setText(account + "");

        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loginDone) {
                    // Removing the callback stops the login only if it has not started yet; a
                    // request already sent is not cancelled by a tap.
                    handler.removeCallbacks(timeoutRunnable);
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
        handler.postDelayed(timeoutRunnable, 2500);
    }

    private void login(final String account, final String password) {
        ApiRequests.loginByUsername(activity, account, password, new NewNetCallBack() {
            @Override
            public void onSuccess(Object userInfo) {
                handleLoginSuccess((TYUserInfo) userInfo);
            }

            public void handleLoginSuccess(final TYUserInfo userInfo) {
                // Set before the null check, so even a response with bad data stops taps from
                // being passed on.
                loginDone = true;

                if (userInfo == null) {
                    AppUtils.show(activity, "数据出错");
                    return;
                }

                // The assignment inside the call updates the static TYAppService.tyuserinfo and
                // caches the same object under "tyuserinfo" with a lifetime value of 60*60*24 =
                // 86400.
                CacheManager.getInstance(activity).put("tyuserinfo", TYAppService.tyuserinfo = userInfo, 60 * 60 * 24);

                LoginSucParam param = new LoginSucParam();
                param.mem_id = userInfo.getMem_id() + "";
                // A token that was never set becomes the string "null" through concatenation.
                param.user_token = TYAppService.token + "";
                if (userInfo.pokergame != null) {
                    param.mLoginOtherParam = userInfo.pokergame;
                }

                // An existing entry is deleted and saved again, so the stored password is replaced
                // with the one that just worked.
                if (PermissionUtil.canREAD_WRITE(activity)) {
                    if (!AccountDb.getInstance(activity).hasAccount(account)) {
                        AccountDb.getInstance(activity).saveAccount(account, password);
                    } else {
                        AccountDb.getInstance(activity).deleteAccount(account);
                        AccountDb.getInstance(activity).saveAccount(account, password);
                    }
                }

                String username = userInfo.getNickname();

                nameText.setText(username + "");
                // The 1500 ms delay leaves the logged-in view on screen before the success
                // listener is notified.
                handler.postDelayed(new LoginSuccessNotifier(activity, param, loginListener), 1500);

                loggingInView.setVisibility(View.GONE);
                loggedInView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(OnetError error) {
                // With a null error, msg stays null and loginError receives null.
                ErrorMsg msg = null;
                if (error != null) {
                    int code = error.getCode();
                    String message = error.getMsg();
                    msg = new ErrorMsg(code, message);
                    // this error code asks for identity verification instead of a login error
                    if (code == 123123) {
                        if (authListener != null) {
                            authListener.needIDAuth();
                        }
                        return;
                    }
                }
                if (loginListener != null) {
                    loginListener.loginError(msg);
                    // The toast depends on a global flag and a non-null message, and it appears
                    // only when a login listener exists.
                    if (TYSDKManager.sLoginErrorMsgShow && msg != null) {
                        AppUtils.show(activity, msg.msg + "");
                    }
                }
            }
        });
    }
}
