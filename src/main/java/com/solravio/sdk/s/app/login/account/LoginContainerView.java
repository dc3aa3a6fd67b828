/*
 * Hosts the login dialog's screens inside one FrameLayout and swaps between them. onInit inflates
 * the layout and builds all five panels with this view as their parent. It then shows the account
 * chooser when a saved account exists, or the home panel otherwise. Panels navigate through the
 * show methods and log in through getLoginApi and getHomeCallback. Successful logins pass through
 * a forwarding callback to the caller's callback, and then the dialog closes.
 */
package com.solravio.sdk.s.app.login.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.app.login.LoginScreenDialog;
import com.solravio.sdk.core.response.ResponseParser;
import com.solravio.sdk.s.core.view.BaseView;

import java.util.List;

public class LoginContainerView extends BaseView {
    private FrameLayout container;
    /**
     * Panels hand this to handleLogin; it forwards results to resultCallback and dismisses the
     * dialog on success.
     */
    private SdkResultCallback loginResultCallback = new LoginForwardCallback(this);
    private AccountLoginView accountLoginPanel;
    private LoginHomePanel userLoginPanel;
    private RegisterPage registerPanel;
    private ForgetPwdPage forgotPasswordPanel;
    private AccountChooserView switchAccountPanel;
    private LoginScreenDialog dialog;
    /**
     * Callback supplied by the dialog's caller and the final receiver of login results.
     */
    private SdkResultCallback resultCallback;
    /**
     * Created lazily by getLoginApi and then shared by every panel that asks for it.
     */
    private ResponseParser loginApi;

    public LoginContainerView(Activity context, String logTag, LoginScreenDialog mDialog, SdkResultCallback resultCallback) {
        super(context,logTag);
        this.dialog=mDialog;
        this.resultCallback=resultCallback;
    }
    // Switch panels - only one visible at a time
    private void showPanel(BaseView panel) {
        // Remove ALL views first, then add the target panel's root view directly
        container.removeAllViews();
        // After this the FrameLayout holds exactly one child, so the show methods can be called in
        // any order.
        container.addView(panel.getRootView());
        // onDestroy runs right after the panel is attached; for the home panel, that submits its
        // show log.
        panel.onDestroy();
    }

    private void initViews() {
        // The content FrameLayout must be found before the showPanel calls below, which add to it.
        container = (FrameLayout) findView(CommonUtil.getResourcesID("content", "id", getActivity()));
        // Create sub-panels
        userLoginPanel = new LoginHomePanel(getActivity(), "用户登录", this);
        accountLoginPanel = new AccountLoginView(getActivity(), "帐号登录", this);
        registerPanel = new RegisterPage(getActivity(), "用户注册", this);
        switchAccountPanel = new AccountChooserView(getActivity(), "切换帐号", this);
        forgotPasswordPanel = new ForgetPwdPage(getActivity(), "忘记密码", this);
        // Determine which panel to show initially
        if (hasSavedAccount()) {
            showPanel(switchAccountPanel);
        } else {
            showPanel(userLoginPanel);
        }
    }

    private boolean hasSavedAccount() {
        String vname = GameDataStore.getUserVname(getActivity());
        String password = GameDataStore.getUserPassword(getActivity());
        // An account stored by the game counts as a saved account
        if (!TextUtils.isEmpty(vname) && !TextUtils.isEmpty(password)) {
            return true;
        }
        // Check user store
        List<UserInfo> list = new UserInfoStore(getActivity()).loadUsers(getActivity());
        boolean vist = true;
        if (list != null && list.size() != 0) {
            if (list.size() <= 0) {
                vist = false;
            }
        } else {
            vist = false;
        }

        return vist;
    }

    @Override
    protected View createRootView() {
        return inflate(CommonUtil.getResourcesID("solravio_login_father", "layout", getActivity()));
    }

    @Override
    protected void onInit() {
        super.onInit();
        initViews();
    }

    // Panel navigation methods
    public void showUserLogin() {
        showPanel(userLoginPanel);
    }

    public void showAccountLogin() {
        showPanel(accountLoginPanel);
    }

    public void showRegister() {
        showPanel(registerPanel);
    }

    public void showForgotPassword() {
        showPanel(forgotPasswordPanel);
    }

    public void dismissDialog() {
        // Does nothing when no dialog was given or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public ResponseParser getLoginApi() {
        if (loginApi == null) {
            loginApi = new ResponseParser(getActivity());
        }
        return loginApi;
    }

    public SdkResultCallback getLoginCallback() {
        return resultCallback;
    }

    /**
     * Returns the forwarding callback, not resultCallback, so a success passed through it also
     * closes the dialog.
     */
    public SdkResultCallback getHomeCallback() {
        return loginResultCallback;
    }

}
