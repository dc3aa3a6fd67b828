/*
 * Singleton facade that the game calls. It forwards each SDK entry point to a core SdkManager and
 * adds floating-button handling, login state and tracking around it. init must run first, since it
 * stores the context and creates the core instance that the other methods and the result wrappers
 * read. Login, switch, exit and pay hide the floating button, then hand the core a wrapper
 * callback that restores the button, updates the static loggedIn flag or emits tracking before
 * reaching the caller's callback. showFloat and hideFloat post their work to the main looper.
 */
package com.solravio.sdk.main.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.solravio.sdk.framework.interfaces.ResultCallback;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.framework.utils.Logger;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.s.core.interfaces.SdkInterface;
import com.solravio.sdk.s.core.bean.GameStatBean;
import com.solravio.sdk.s.core.util.TrackingHelper;

import java.util.HashMap;

public class SdkManager implements SdkInterface {

    /**
     * Shared login flag: the login and switch wrappers set it to true on success, and the exit and
     * logout wrappers set it to false.
     */
    public static boolean loggedIn = false;

    private static SdkManager instance;
    private static byte[] lock = new byte[0];

    private SdkManager() {

    }

    /**
     * Creates the instance lazily. The second null check inside the lock keeps two threads that
     * both passed the first check from each creating an instance.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both fields are null until init runs, and the float tasks and result wrappers dereference
     * them directly.
     */
    com.solravio.sdk.core.SdkManager coreSdk;
    Context context;

    /**
     * Emits a register or login tracking event via the Reyun SDK.
     */
    void trackAccount(Bundle data) {
        String uid = data.getString("uid");
        boolean isReg = data.getBoolean("is_reg", false);
        // A missing or empty uid emits nothing. Otherwise is_reg, which is false when absent,
        // picks a register event over a login event.
        if (!TextUtils.isEmpty(uid)) {
            if (isReg)
                TrackingHelper.trackRegister(uid);
            else
                TrackingHelper.trackLogin(uid);
        }
    }

    /**
     * Emits a payment tracking event via the Reyun SDK.
     *
     * @param order  the SDK order id from the pay result bundle
     * @param money  the payment amount as a string
     */
    final void trackPayment(String order, String money) {
        // Float.parseFloat throws for a null or non-numeric amount: "6.00" becomes 6.0, but ""
        // fails. The failure is logged and shown as a toast instead of propagating into the pay
        // callback.
        try {
            TrackingHelper.trackPayment(order, Float.parseFloat(money));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "热云支付成功统计出问题");
        }
    }

    public void showFloat(Context context) {
        Logger.log(getClass().getName(), "showFloat");
        // Posting to the main looper lets the wrappers call this from whatever thread results
        // arrive on. The task reads coreSdk only when it runs.
        new Handler(Looper.getMainLooper()).post(new ShowFloatTask(this, context));
    }

    public void setRoleInfo(GameStatBean bean) {
        // A null bean is ignored. Note the field mapping: value6 is stored as the balance, value7
        // as the VIP level, value8 as the party name and value9 as the extra data.
        if (bean != null) {
            GameDataStore.setRoleId(context, bean.getValue1());
            GameDataStore.setRoleName(context, bean.getValue2());
            GameDataStore.setRoleLevel(context, bean.getValue3());
            GameDataStore.setRoleServerId(context, bean.getValue4());
            GameDataStore.setRoleServerName(context, bean.getValue5());
            GameDataStore.setRoleVip(context, bean.getValue7());
            GameDataStore.setRolePartyName(context, bean.getValue8());
            GameDataStore.setRoleBalance(context, bean.getValue6());
            GameDataStore.setRoleExtra(context, bean.getValue9());
        }
    }

    public void showFloatButton() {
        // Opens the core account dialog directly instead of posting a show request as showFloat
        // does.
        coreSdk.showAccountDialog(context);
    }

    public void hideFloat(Context context) {
        Logger.log(getClass().getName(), "hideFloat");
        new Handler(Looper.getMainLooper()).post(new HideFloatTask(this, context));
    }

    public void destroyFloatWindow(Context context) {
        // Only posts the same hide request as hideFloat.
        hideFloat(context);
    }

    @Override
    public void init(Context context, String mid, ResultCallback callback) {
        this.context = context;
        // Each call builds a new core instance, which replaces any previous one.
        coreSdk = new com.solravio.sdk.core.SdkManager(context);
        coreSdk.init(context, mid, callback);
        // Reyun analytics — field values from GameDataStore (may be null if not yet configured)
        String rytrackId = GameDataStore.getOtherSdkReyunAppkey(context);
        // Tracking is switched off when no app key is stored, but TrackingHelper.init still
        // receives the empty key and the game id.
        if (TextUtils.isEmpty(rytrackId)) {
            TrackingHelper.setEnabled(false);
        } else {
            TrackingHelper.setEnabled(true);
        }
        TrackingHelper.init(context, rytrackId, GameDataStore.getGameMid(context));
    }

    @Override
    public void onPause() {
        coreSdk.onPause();
    }

    @Override
    public void onResume() {
        coreSdk.onResume();
    }

    @Override
    public void onStop() {
        coreSdk.onStop();
    }

    @Override
    public void setUserLogoutCallback(SdkResultCallback callBack) {
        // The wrapper lets a logout clear the stored token and the loggedIn flag before the caller
        // is told.
        LogoutResultCallback logoutCallback = new LogoutResultCallback(this, callBack);
        coreSdk.setUserLogoutCallback(logoutCallback);
    }

    @Override
    public void setUserSwitchCallback(SdkResultCallback callBack) {
        // This callback is passed through unwrapped, so a switch reported here changes neither
        // loggedIn nor the button.
        coreSdk.setUserSwitchCallback(callBack);
    }

    @Override
    public void submitRoleInfo(HashMap<String, String> args) {
        coreSdk.submitRoleInfo(args);
    }

    @Override
    public void userExit(Context context, SdkResultCallback callback) {
        // The button is hidden before the core exit flow starts, and the exit wrapper shows it
        // again only on cancel or failure.
        hideFloat(context);
        coreSdk.userExit(context, new ExitResultCallback(this, callback, context));
    }

    @Override
    public void userLogin(Context context, SdkResultCallback callBack) {
        hideFloat(context);
        // The login wrapper restores the button on cancel and success, but not on failure.
        coreSdk.userLogin(context, new LoginResultCallback(this, context, callBack));
    }

    @Override
    public void userLogout() {
        coreSdk.userLogout();
    }

    @Override
    public void userPay(Context context, final PayInfo pay, SdkResultCallback callback) {
        hideFloat(context);
        // The wrapper keeps the PayInfo so that its amount can be tracked on success.
        coreSdk.userPay(context, pay, new PayResultCallback(this, callback, context, pay));
    }

    /**
     * Triggers a user account switch.
     * Hides the floating button before starting the switch.
     */
    @Override
    public void userSwitch(Context context, SdkResultCallback callback) {
        hideFloat(context);
        // The switch wrapper posts a show request on cancel and failure. On success, only
        // non-visitors get one.
        coreSdk.userSwitch(context, new SwitchResultCallback(this, context, callback));
    }
}
