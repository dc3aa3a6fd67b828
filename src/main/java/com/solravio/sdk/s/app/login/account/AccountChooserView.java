/*
 * Shows a saved-account login box. The account field is filled from the stored name and password,
 * or else from the saved user list. A dropdown popup lists saved users followed by visitor
 * accounts, and the enter button logs in with the shown name and the password kept in a field. The
 * listener classes in this package read and write its package-private fields. onInit binds the
 * views and creates loginApi, so it has to run before any click or onDestroy. When nothing is
 * saved, it hands off to loginMain's user login page.
 */
package com.solravio.sdk.s.app.login.account;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.s.app.login.adapter.AccountAdapter;
import com.solravio.sdk.core.response.AccountApi;
import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.s.core.util.SdkLogger;
import com.solravio.sdk.s.core.view.BaseView;

import java.util.ArrayList;
import java.util.List;

//账号选择
public class AccountChooserView extends BaseView {
    /**
     * Shown with the skin logo URL only when the skin settings enable it; otherwise it is set to
     * GONE.
     */
    private ImageView logoView;

    private TextView titleView;
    private RelativeLayout containerLayout;//第二个登陆框的布局

    private ImageView selectAccountView;
    /**
     * Filled by autoFillAccount and by dropdown item clicks; ChooserLoginClickListener reads its
     * trimmed text as the login name.
     */
    EditText accountInput;//登陆页面的账号框的输入框
    RelativeLayout inputLayout;//登陆框的布局（大小）
    ImageButton enterButton;//登陆框的进入游戏按钮
    private boolean autoFillDone = false;
    /**
     * Stays null until the first dropdown click builds it in showAccountPopup; after that it is
     * reused.
     */
    PopupWindow accountPopup;//点击下拉账号的框
    private boolean firstShow = true;//是否是第一次显示：自动填充账号时设置为false

    /**
     * Password for the account shown. The user never types it: it comes only from stored data or
     * the chosen list item, and it is trimmed before login.
     */
    String password = "";
    private String account = "";
    LoginContainerView loginMain;
    AccountApi loginApi;//登录相关数据的api
    private AccountAdapter accountAdapter;
    /**
     * Reloaded by autoFillAccount and showAccountPopup. Dropdown positions index into this list,
     * so it has to stay the same instance the adapter holds.
     */
    List<UserInfo> accountList;

    /**
     * loginMain may be null; autoFillAccount logs an error and stops in that case.
     */
    public AccountChooserView(Activity context, String pageName, LoginContainerView loginMain) {
        super(context, pageName);
        this.loginMain = loginMain;
    }

    /**
     * Binds the views by resource name and wires the four click listeners. It runs from onInit
     * before loginApi is created.
     */
    private void initViews() {
        //初始化view
        titleView = (TextView) findView(getResourceId("solravio_login_home_second_tv", "id"));
        logoView = (ImageView) findView(getResourceId("login_home_second_logo", "id"));
        selectAccountView = (ImageView) findView(getResourceId("login_home_second_select_account", "id"));
        accountInput = (EditText) findView(getResourceId("login_home_second_loginphnumber", "id"));
        enterButton = (ImageButton) findView(getResourceId("login_home_second_enterGame", "id"));
        containerLayout = (RelativeLayout) findView(getResourceId("login_home_second_rl", "id"));
        inputLayout = (RelativeLayout) findView(getResourceId("login_home_second_input", "id"));//登陆框大小

        if (SdkSettings.isSkinLoginLogoDisplay(getActivity())) {
            String logoUrl = SdkSettings.getSkinLoginLogoUrl(getActivity());
            loadImage(logoView, logoUrl);
        } else {
            logoView.setVisibility(View.GONE);
        }

        //设置事件
        //登陆框的游戏logo的点击事件，点击不会消失任何事件
        logoView.setOnClickListener(new ChooserLogoClickListener(this));
        //登陆框的进入游戏按钮
        enterButton.setOnClickListener(new ChooserLoginClickListener(this));
        //登陆框的控件布局的点击事件
        containerLayout.setOnClickListener(new ChooserLayoutClickListener(this));
        selectAccountView.setOnClickListener(new DropdownToggleClickListener(this));
    }

    /**
     * Prefers the name and password from GameDataStore; if either is empty, it takes the last
     * entry of the saved user list. It returns true only when the field was filled. Example:
     * stored name "a" with an empty password loads the users; with two users, the entry at index 1
     * fills the field. With no users it switches to user login and returns false.
     */
    private boolean autoFillAccount() {
        boolean filled = false;
        // Cleared before anything else, so a later onDestroy does not run autofill a second time.
        firstShow = false;
        account = GameDataStore.getUserVname(getActivity());
        password = GameDataStore.getUserPassword(getActivity());
        if (account.equals("") || "".equals(password)) {
            accountList = new UserInfoStore(getActivity()).loadUsers(getActivity());
            if (accountList == null || accountList.size() == 0) {
                if (loginMain == null) {
                    SdkLogger.error("loginMain is null");
                    return filled;
                }
                // Nothing is saved, so the user login page is shown and filled stays false.
                loginMain.showUserLogin();
            } else {
                if (accountList.size() > 0) {
                    // Name and password both come from the same last entry, so they always match
                    // each other.
                    account = accountList.get(accountList.size() - 1).getVname();
                    password = accountList.get(accountList.size() - 1).getPassword();
                    accountInput.setText(account);
                    accountInput.setSelection(account.length());// 设置光标位置在文本框末尾 ;
                    filled = true;
                }
            }
        } else {
            accountInput.setText(account);
            accountInput.setSelection(account.length());// 设置光标位置在文本框末尾 ;
            filled = true;
        }
        return filled;
    }

    /**
     * Builds the dropdown but does not show it; DropdownToggleClickListener does that. Saved users
     * come first and visitors are appended after them. A null user list becomes an empty list so
     * visitors can still be added.
     */
    final void showAccountPopup() {
        accountList = new UserInfoStore(getActivity()).loadUsers(getActivity());
        List<UserInfo> userInfos1 = new UserInfoStore(getActivity()).loadVisitors(getActivity());
        if (null == accountList) {
            accountList = new ArrayList<UserInfo>();
        }
        if (userInfos1 != null) {
            accountList.addAll(userInfos1);
        }
        final ListView lisView = new ListView(getActivity());
        lisView.setCacheColorHint(Color.WHITE);
        lisView.setFocusable(false);
        lisView.setDivider(null);// 去掉分割线
        lisView.setOnItemClickListener(new ChooserItemClickListener(this));
        // The width is read from inputLayout at call time, so the layout must already be measured;
        // the height wraps the list.
        accountPopup = new PopupWindow(lisView, inputLayout.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touch and a background set, a touch outside the popup dismisses it.
        accountPopup.setFocusable(true);
        accountPopup.setOutsideTouchable(true);
        accountPopup.setBackgroundDrawable(getActivity().getResources()
                .getDrawable(getResourceId("solravio_bg_pop", "drawable")));

        // The adapter gets the same list instance as accountList, so a clicked position maps
        // straight back to that list.
        accountAdapter = new AccountAdapter(getActivity(), accountList);
        lisView.setAdapter(accountAdapter);
        accountAdapter.notifyDataSetChanged();
    }

    //重写BaseView：创建布局
    @Override
    protected View createRootView() {
        return inflate(getResourceId("solravio_login_choose", "layout"));
    }

    @Override
    protected void onInit() {
        super.onInit();//BaseView（protected）,初始化
        //初始化view
        initViews();
        // Created after initViews; onDestroy depends on it being set.
        loginApi = new AccountApi(getActivity());
    }

    /**
     * If autofill has not run yet, it runs now, and "login_show_switch" is logged only when the
     * field was filled. Once autofill has run, the event is logged every time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (firstShow) {
            if (autoFillAccount()) {
                loginApi.submitLog("login_show_switch");
            }
        } else {
            loginApi.submitLog("login_show_switch");
        }
    }
}
