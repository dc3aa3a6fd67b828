/*
 * Account-and-password login page. onInit binds the widgets by resource names resolved at runtime
 * and attaches one small listener class to each; those listeners read this view's package-private
 * fields directly. The saved-account dropdown is built on the first selector tap, and its account
 * list is shared with the item-click and delete handlers. Login requests go through loginApi,
 * while results and screen changes go through the owning container. onDestroy reports a log
 * through loginApi, so onInit must have run before it.
 */
package com.solravio.sdk.s.app.login.account;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.solravio.sdk.core.response.AccountApi;
import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.s.app.login.adapter.AccountAdapter;
import com.solravio.sdk.s.core.view.BaseView;

import java.util.List;

public class AccountLoginView  extends BaseView{

	EditText accountInput;
	ImageView accountClearView;
	EditText passwordInput;
	ImageButton enterButton;
	RelativeLayout inputLayout;
	/**
	 * Null until the first selector tap calls showAccountPopup.
	 */
	PopupWindow accountPopup;
	ImageView passwordEyeView;
	
	private ImageView logoBackButton;
	private ImageView selectAccountView;
	private ImageView logoView;

	private RelativeLayout registerLayout;
	private RelativeLayout forgetPasswordLayout;

	/**
	 * Starts false, so the first eye tap shows the password as plain text.
	 */
	boolean passwordVisible = false;
	/**
	 * Filled by showAccountPopup. The same list object goes to the adapter, so a delete there also
	 * shifts the positions read here.
	 */
	List<UserInfo> savedAccounts;
	
	AccountApi loginApi;
	/**
	 * Owner that switches screens and supplies the login API and home callback used by the result
	 * callbacks.
	 */
	LoginContainerView container;

	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that constructs
	 * this view.
	 */
	Handler handler = new AccountLoginHandler(this);
	private AccountAdapter accountAdapter;

	public AccountLoginView(Activity context, String randomTag, LoginContainerView container) {
		super(context, randomTag);
		this.container = container;
	}

	/**
	 * Each lookup resolves an id by name and casts it to the widget type expected in the
	 * "solravio_login_account" layout, so the root view must already be inflated.
	 */
	private void bindViews(){
		logoBackButton = (ImageView)findView(CommonUtil.getResourcesID("login_account_back", "id",getActivity()));
		logoView = (ImageView)findView(CommonUtil.getResourcesID("login_account_logo", "id",getActivity()));
		selectAccountView = (ImageView)findView(CommonUtil.getResourcesID("login_account_select_account", "id", getActivity()));
		accountInput = (EditText) findView(CommonUtil.getResourcesID("login_account_loginphnumber", "id", getActivity()));
		passwordInput = (EditText) findView(CommonUtil.getResourcesID("login_account_password", "id",getActivity()));
		enterButton = (ImageButton) findView(CommonUtil.getResourcesID("login_account_entergame", "id",getActivity()));
		registerLayout = (RelativeLayout) findView(CommonUtil.getResourcesID("login_account_regist", "id",getActivity()));
		forgetPasswordLayout = (RelativeLayout) findView(CommonUtil.getResourcesID("login_account_forgetpassword", "id",getActivity()));
		inputLayout = (RelativeLayout) findView(CommonUtil.getResourcesID("login_account_input", "id",getActivity()));
		// The skin setting decides the logo: load the configured URL into it, or remove it from
		// the layout.
		if (SdkSettings.isSkinLoginLogoDisplay(getActivity())) {
			String url = SdkSettings.getSkinLoginLogoUrl(getActivity());
			loadImage(logoView, url);
		} else {
			logoView.setVisibility(View.GONE);
		}
		// The listener reads accountClearView only when focus changes, so assigning that field on
		// the next line is early enough.
		accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
		accountClearView = (ImageView) findView(CommonUtil.getResourcesID("login_account_accountclear", "id", getActivity()));
		passwordEyeView = (ImageView) findView(CommonUtil.getResourcesID("imageView1", "id",getActivity()));
		logoBackButton.setOnClickListener(new AccountBackClickListener(this));
		selectAccountView.setOnClickListener(new AccountPopupToggleListener(this));
		enterButton.setOnClickListener(new LoginClickListener(this));
		registerLayout.setOnClickListener(new RegisterClickListener(this));
		forgetPasswordLayout.setOnClickListener(new ForgetPasswordClickListener(this));
		passwordEyeView.setOnClickListener(new AccountPasswordToggleListener(this));
		accountClearView.setOnClickListener(new ClearAccountClickListener(this));
	}

	final void showAccountPopup() {
        // Reloads the saved users on every call and builds a new list and popup, replacing any
        // earlier ones.
        savedAccounts = new UserInfoStore(getActivity()).loadUsers(getActivity());
        ListView moreAccountList = new ListView(getActivity());
        moreAccountList.setCacheColorHint(Color.WHITE);
        moreAccountList.setFocusable(false);
        moreAccountList.setDivider(null);
        moreAccountList.setBackgroundResource(CommonUtil.getResourcesID("solravio_bg_pop","drawable",getActivity()));
        moreAccountList.setOnItemClickListener(new AccountItemClickListener(this));
        // The popup copies inputLayout's current width, so that row must already be measured; the
        // tap that triggers this call comes after layout.
        accountPopup = new PopupWindow(moreAccountList , inputLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setFocusable(true);
        accountPopup.setOutsideTouchable(true);
        // Together with outside-touchable, a non-null background lets a tap outside the popup
        // dismiss it.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
        accountAdapter = new AccountAdapter(getActivity() , savedAccounts);
        moreAccountList.setAdapter(accountAdapter);
        accountAdapter.notifyDataSetChanged();
    }
	
	@Override
	protected View createRootView() {
		// The layout is looked up by its name at runtime instead of through a generated constant.
		int rootViewId = CommonUtil
				.getResourcesID("solravio_login_account", "layout", getActivity());
		return inflate(rootViewId);
	}

	@Override
	protected void onInit() {
		super.onInit();
		bindViews();
		// Created after bindViews. The listeners read loginApi only when clicked, so it exists by
		// then.
		loginApi = new AccountApi(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the loginApi created in onInit; before onInit it is still null.
		loginApi.submitLog("login_show");
	}

}
