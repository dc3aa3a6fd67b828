/*
 * First login screen, with quick login, register and account login buttons. onInit binds the views
 * and gives each button its own listener. It then creates the AccountApi used for the password
 * login request. A login has two HTTP stages: AccountApi.login sends the request, then the
 * container's parser checks the reply and handleLogin finishes it.
 */
package com.solravio.sdk.s.app.login.account;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.core.response.AccountApi;
import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.s.core.view.BaseView;

public class LoginHomePanel extends BaseView {
    private TextView homeTitleView;
    private ImageView logoView;
    private ImageButton vLoginButton;
    private ImageButton registerButton;
    private ImageButton accountLoginButton;
    /**
     * Package-visible so the listeners can reach the container's navigation and shared parser.
     */
    LoginContainerView parent;
    /**
     * Set in onInit after bindViews, so login and onDestroy need onInit to have run first.
     */
    AccountApi loginApi;

    public LoginHomePanel(Activity activity, String logTag, LoginContainerView parentView) {
        super(activity, logTag);
        this.parent = parentView;
    }

    private void bindViews() {
        homeTitleView = (TextView) findView(getResourceId("solravio_login_new_home_tv", "id"));
        logoView = (ImageView) findView(getResourceId("login_home_logo", "id"));
        vLoginButton = (ImageButton) findView(getResourceId("login_home_vlogin", "id"));
        registerButton = (ImageButton) findView(getResourceId("login_home_quickregist", "id"));
        accountLoginButton = (ImageButton) findView(getResourceId("login_home_starjoys_login", "id"));
        // When the skin setting turns the logo off, both the title and the logo view are hidden
        // rather than left empty.
        if (SdkSettings.isSkinLoginLogoDisplay(getActivity())) {
            String logoUrl = SdkSettings.getSkinLoginLogoUrl(getActivity());
            loadImage(logoView, logoUrl);
        } else {
            homeTitleView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
        }
        logoView.setOnClickListener(new EmptyClickListener(this));
        vLoginButton.setOnClickListener(new QuickLoginClickListener(this));
        registerButton.setOnClickListener(new OpenRegisterListener(this));
        accountLoginButton.setOnClickListener(new OpenAccountLoginListener(this));
    }

    @Override
    protected View createRootView() {
        return inflate(getResourceId("solravio_login_home", "layout"));
    }

    public void login(String account, String password) {
        String progressText = CommonUtil.getStringByName("solravio_login_ing", getActivity());
        // The password is also put into the callback chain because handleLogin needs it after the
        // reply is parsed.
        loginApi.login(account, password, new HomeLoginRequestCallback(this, password), false, progressText);
    }

    @Override
    protected void onInit() {
        super.onInit();
        bindViews();
        loginApi = new AccountApi(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Submits the login_show_home log; the container calls onDestroy right after attaching
        // this panel.
        loginApi.submitLog("login_show_home");
    }
}
