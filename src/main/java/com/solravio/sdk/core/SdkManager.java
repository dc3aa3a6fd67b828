/*
 * Entry point the game calls through SdkInterface. init loads config and init data and creates
 * accountApi and serverApi, so it must run before login or pay. Login, pay, exit and switch
 * requests open the matching dialogs. Their results reach the game through the small callback
 * classes in this package. Shared state lives in static fields: the app context, the game
 * callbacks, and the loginShowing and payShowing flags. Those flags are set here and cleared by
 * dismiss listeners. The floating window starts only for a self-login session with a token, and it
 * is kept hidden while the login or pay dialog is open.
 */
package com.solravio.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import com.solravio.sdk.framework.interfaces.ResultCallback;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.framework.pay.PayWebDialog;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.Logger;
import com.solravio.sdk.framework.utils.ParamUtils;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.framework.view.common.AlertDialogBuilder;
import com.solravio.sdk.framework.view.common.BaseAlertDialog;
import com.solravio.sdk.main.app.floatwindow.FloatWindowManager;
import com.solravio.sdk.app.login.AutoLoginDialog;
import com.solravio.sdk.app.login.GuestConvertDialog;
import com.solravio.sdk.app.login.LoginScreenDialog;
import com.solravio.sdk.s.core.interfaces.SdkInterface;
import com.solravio.sdk.core.response.AccountApi;
import com.solravio.sdk.core.response.ResponseParser;
import com.solravio.sdk.core.settings.GameConfigLoader;
import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.s.core.util.SdkLogger;

import java.util.HashMap;

public class SdkManager implements SdkInterface {
    private AccountApi accountApi;
    private LoginScreenDialog loginDialog;
    /**
     * Set by showLoginDialog, cleared by LoginDialogDismissListener and checked in onResume.
     */
    public static boolean loginShowing;
    private GuestConvertDialog accountDialog;
    public static boolean payShowing;
    public static boolean floatShowing;
    /**
     * Cast to Activity for the float window in onPause and onResume, so it must hold an Activity
     * when those run.
     */
    public static Context appContext;
    public static SdkResultCallback logoutCallback;
    public static SdkResultCallback switchCallback;
    public static SdkResultCallback payCallback;
    public static boolean cancelable = true;
    ResponseParser serverApi;

    public SdkManager(Context context){
        appContext = context;
    }

    @Override
    public void setUserLogoutCallback(SdkResultCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void setUserSwitchCallback(SdkResultCallback switchCallback) {
        this.switchCallback = switchCallback;
    }

    @Override
    public void init(Context mContext, final String gameKey, final ResultCallback callback) {
        appContext = mContext;
        GameDataStore.setGameKey(appContext, gameKey);
        GameConfigLoader.loadConfig(mContext);
        // Logging is enabled only when the configured SDK id is "1".
        if ("1".equals(SdkSettings.getSdkId(appContext))) {
            SdkLogger.setEnabled(true);
        } else {
            SdkLogger.setEnabled(false);
        }
        accountApi = new AccountApi(mContext);
        serverApi = new ResponseParser(mContext);
        // Stored init data comes first, and the bundled initdata.txt asset is the fallback when it
        // is empty.
        String data = GameDataStore.getInitGameData(mContext);
        if (TextUtils.isEmpty(data)) {
            data = CommonUtil.getFromAssets(mContext, "initdata.txt");
        }
        // If both sources are empty, the callback fails at once; the APIs still exist, but the
        // session defaults are not reset.
        if (TextUtils.isEmpty(data)) {
            callback.onFail("自营SDK初始化数据为空");
        } else {
            // The parser reports back through InitCallback. Clearing the self-login flag and token
            // afterwards makes isLoggedIn false until a new login.
            serverApi.handleInit(data, new InitCallback(this, callback));
            SdkSettings.setSelfLogin(appContext, false); //默认是第三方登录
            GameDataStore.setUserToken(appContext, "");

        }
        return;
    }

    void loginWithAccount(final String account, final String password, final Boolean isVisitor, final SdkResultCallback callback) {
        // The progress text is looked up by resource name and passed to accountApi.login.
        // LoginHttpCallback carries the password and visitor flag through the chain.
        String loginInfo = CommonUtil.getStringByName("solravio_login_ing", appContext);
        accountApi.login(account, password, new LoginHttpCallback(this, callback, password, isVisitor), false, loginInfo);
    }

    @Override
    public void userExit(final Context context, final SdkResultCallback callback) {
        final String cancel = CommonUtil.getStringByName("solravio_exit_tips_cancel", appContext);
        // Posted to the main looper so the dialog work in ExitRunnable runs on the UI thread
        // whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new ExitRunnable(this, context, callback, cancel));
    }

    @Override
    public void userLogin(Context context, SdkResultCallback callback) {
        SdkSettings.setSelfLogin(appContext, true);
        if (callback == null) {
            ToastUtil.showToast(context, CommonUtil.getStringByName("solravio_tips_login_no_callback", context));
            return;
        }
        String verifiedUser = GameDataStore.getUserVname(context);
        String password = GameDataStore.getUserPassword(context);
        boolean isVisitor = SdkSettings.isVisitor(context);
        // Both branches make the same call, so any saved name plus password leads to auto-login
        // for visitors and regular accounts alike. A missing name or password opens the login
        // dialog instead.
        if (!TextUtils.isEmpty(verifiedUser) && !TextUtils.isEmpty(password) && isVisitor == false) {
            showAutoLogin(verifiedUser, verifiedUser, password, isVisitor, callback);
        } else if (!TextUtils.isEmpty(verifiedUser) && !TextUtils.isEmpty(password) && isVisitor) {
            //游客登陆
            showAutoLogin(verifiedUser, verifiedUser, password, isVisitor, callback);
        } else {
            showLoginDialog(context, callback);
        }
    }

    @Override
    public void userLogout() {
        if (logoutCallback != null) {
            Bundle bundle = new Bundle();
            logoutCallback.onSuccess(bundle);
        }
    }

    @Override
    public void userPay(final Context context, final PayInfo payOrder, final SdkResultCallback callback) {
        // A null callback only shows a toast; otherwise the callback is also kept in the static
        // payCallback.
        if (callback == null) {
            ToastUtil.showToast(context, CommonUtil.getStringByName("solravio_tips_pay_no_callback", context));
            return;
        } else {
            payCallback = callback;
        }
        // An empty user token means no login, so the order is refused before any request is sent.
        if (TextUtils.isEmpty(GameDataStore.getUserToken(context))) {
            callback.onFail(CommonUtil.getStringByName("solravio_tips_not_logined", context));
            return;
        }
        // Starts the chain PayHttpCallback, then PayOrderCallback, then PayResultCallback, which
        // ends in showPayWeb.
        accountApi.createOrder(payOrder, new PayHttpCallback(this, callback, context, payOrder), true);
    }

    @Override
    public void submitRoleInfo(HashMap<String, String> roleInfo) {
    }

    @Override
    public void userSwitch(Context context, SdkResultCallback callback) {
        SdkSettings.setSelfLogin(appContext, true);
        // In test mode, switching succeeds at once with an empty Bundle and no dialog is shown.
        boolean isTest = SdkSettings.isTestMode(context);
        if (isTest) {
            Bundle bundle = new Bundle();
            callback.onSuccess(bundle);
        } else {
            showLoginDialog(context, callback);
        }
    }

    @Override
    public void onPause() {
        System.out.println("SdkManager-onPause");
        this.floatShowing = false;
        FloatWindowManager.getInstance((Activity) appContext).stop();
        return;
    }

    @Override
    public void onStop() {
        this.floatShowing = false;
        return;
    }

    @Override
    public void onResume() {
        System.out.println("SdkManager-onResume");
        this.floatShowing = true;
        // the float stays hidden while the login or pay dialog is open
        if (this.isLoggedIn() && !loginShowing && !payShowing){
            // isLoggedIn also requires the self-login flag, so sessions that are not self-login
            // get no float here.
            FloatWindowManager.getInstance((Activity)appContext).startIfEnabled();
        }
        return;
    }

    private boolean isLoggedIn(){
        // A token alone is not enough: userLogin and userSwitch set the self-login flag, and init
        // clears it.
        return !TextUtils.isEmpty(GameDataStore.getUserToken(appContext)) && SdkSettings.isSelfLogin(appContext);
    }

    private void showAutoLogin(String account, final String verifedUser, final String password, final boolean isVisitor, final SdkResultCallback callback) {
        AutoLoginDialog autoLoginDialog = new AutoLoginDialog(appContext);
        autoLoginDialog.setListener(new AutoLoginCallback(this, callback, account, password, isVisitor));
        autoLoginDialog.show();
        autoLoginDialog.setName(verifedUser);
    }

    public void showAccountDialog(final Context context) {
        // Any open account dialog is dismissed first, and its dismiss listener restores the float.
        if (accountDialog != null && accountDialog.isShowing()) {
            accountDialog.dismiss();
        }
        accountDialog = null;
        accountDialog = new GuestConvertDialog(context);
        accountDialog.setCancelable(true);
        accountDialog.setCanceledOnTouchOutside(false);
        accountDialog.setOnDismissListener(new FloatDismissListener(this, context));
        accountDialog.show();
    }

    public void showLoginDialog(Context context, SdkResultCallback callback) {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }

        loginDialog = null;
        if (loginDialog == null) {
            loginDialog = new LoginScreenDialog(context, callback);
            loginDialog.setOnDismissListener(new LoginDialogDismissListener(this));
            // The static cancelable value applies to this dialog only and is then reset to true,
            // so a non-cancelable dialog needs it set before each call.
            loginDialog.setCancelable(cancelable);
            loginDialog.setCanceledOnTouchOutside(cancelable);
            cancelable = true;
        }
        if (loginDialog != null && !loginDialog.isShowing()) {
            loginDialog.show();
            loginShowing = true;
        }
    }

    public void showPayWeb(Context context, String url, PayInfo orgPayInfo, SdkResultCallback callback) {
        // The float is hidden first. Closing the pay dialog only clears payShowing, so the float
        // returns on the next onResume or showFloat.
        hideFloat(context);
        String realUrl = ParamUtils.buildPayUrl(context, url, orgPayInfo, true);
        PayWebDialog dialog = new PayWebDialog(context, realUrl, callback, orgPayInfo.getOrderNoM());
        dialog.show();
        payShowing = true;
        dialog.setOnDismissListener(new PayDialogDismissListener(this));
    }


    public void showFloat(Context context) {
        Logger.log(this.getClass().getName(), "showFloat");
        // The flag is set even when not logged in, but the float starts only for a self-login
        // session with a token.
        this.floatShowing = true;
        if (this.isLoggedIn()) {
            FloatWindowManager.getInstance((Activity) context).startIfEnabled();
        }
    }

    public void hideFloat(Context context) {
        Logger.log(this.getClass().getName(), "hideFloat");
        this.floatShowing = false;
        FloatWindowManager.getInstance((Activity) context).stop();
    }

    public void showVisitorTips(Context context) {
        float widthRatio = 0.75f;
        if (CommonUtil.isScreenLandscape(context)) {
            widthRatio = 0.5f;
        }
        AlertDialogBuilder builde = new AlertDialogBuilder(context);
        // The dialog is built and shown first, and the listeners are attached afterwards. Button
        // order matters: the first button restores the float and the second opens the account
        // dialog.
        builde.showTitle(false).backgroundColor(Color.parseColor("#383838")).cornerRadius(5f).content(CommonUtil.getStringByName("solravio_login_visitor_tips", context)).contentGravity(Gravity.CENTER).contentTextColor(Color.parseColor("#ffffff")).
                dividerColor(Color.parseColor("#222222")).buttonTextSize(new float[]{15.5f, 15.5f}).buttonTextColor(new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")}).
                buttonPressColor(Color.parseColor("#2B2B2B")).widthScale(widthRatio).show();
        builde.setButtonClickListeners(new BaseAlertDialog.ButtonClickListener[]{new FloatAlertButtonListener(this, context, builde), new LoginAlertButtonListener(this, context, builde)});
        builde.setOnKeyListener(new BackKeyListener(this, context));
    }

}
