/*
 * Page for binding a guest account, either by phone with number, code and password, or by name and
 * password; two tabs switch between the modes. onInit binds the widgets and their listener classes
 * and creates loginApi and loginHelper. normalLogin and phoneBind check input in a fixed order: at
 * the first failure they show one toast and stop, otherwise they send the bind request with the
 * token and tt fields. The listener classes read and write this view's package-private fields
 * directly.
 */
package com.solravio.sdk.s.app.login.account;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravio.sdk.app.login.GuestConvertDialog;
import com.solravio.sdk.core.response.AccountApi;
import com.solravio.sdk.core.response.ResponseParser;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.framework.view.common.SmsCountDown;
import com.solravio.sdk.s.core.view.BaseView;

public class BindLoginView extends BaseView {

	private RelativeLayout backLayout;
	private RelativeLayout phoneInputRow;
	private RelativeLayout codeInputRow;
	EditText bindPhoneInput;
	EditText bindCodeInput;
	TextView codeButton;

	private ImageButton normalEnterButton;
	EditText normalAccountInput;
	EditText normalPasswordInput;

	TextView phoneTab;
	TextView normalTab;
	TextView phoneTabLine;
	TextView normalTabLine;
	LinearLayout phoneButtonLayout;
	LinearLayout normalButtonLayout;

	EditText phonePasswordInput;

	ImageView phoneCheckBox;
	ImageView normalCheckBox;

	TextView phoneAgreementText;
	TextView normalAgreementText;

	/**
	 * Created in bindViews only if the phone buttons are visible at that moment; otherwise the
	 * first phone-tab tap creates it.
	 */
	SmsCountDown codeTimer;
	private ImageButton enterButton;
	ImageView phoneClearView;
	ImageView normalClearView;
	ImageView normalEyeView;
	ImageView phoneEyeView;
	
	GuestConvertDialog dialog;

	boolean normalPasswordVisible = true;
	/**
	 * Starts true, so the first tap on the phone eye masks the password and shows the closed eye.
	 */
	boolean passwordVisible = true;
	/**
	 * Both agreement flags start true, so the first tap on either checkbox unchecks it.
	 */
	boolean phoneAgreementChecked = true;
	boolean normalAgreementChecked = true;
	/**
	 * Sent with every bind request made by normalLogin and phoneBind.
	 */
	String token, tt;
	ResponseParser loginHelper;

	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that constructs
	 * this view.
	 */
	Handler handler = new LoginHandler(this);
	
	AccountApi loginApi;

	/**
	 * Resolves a view id from its resource name; every lookup in bindViews goes through this
	 * method.
	 */
	private int resourceId(String variableName) {
		return CommonUtil.getResourcesID(variableName, "id", getActivity());
	}

	public BindLoginView(Activity context, String randomTag, GuestConvertDialog dialog) {
		super(context, randomTag);
		this.dialog = dialog;
	}

	/**
	 * Every name must exist in the "solravio_login_by_bind" layout, and each cast must match the
	 * type of that widget.
	 */
	private void bindViews() {
		bindPhoneInput = (EditText) findView(resourceId("login_bind_phonenumber_input"));
		bindCodeInput = (EditText) findView(resourceId("login_bind_idcode_input"));
		codeButton = (TextView) findView(resourceId("login_bind_idcode_tv"));
		phoneTab = (TextView) findView(resourceId("login_bind_tvphone"));
		phoneTabLine = (TextView) findView(resourceId("login_bind_tvphone_line"));
		normalTab = (TextView) findView(resourceId("login_bind_tvnormal"));
		phoneInputRow = (RelativeLayout) findView(resourceId("login_bind_rl_rl"));
		codeInputRow = (RelativeLayout) findView(resourceId("login_bind_rl_rl2"));
		phoneButtonLayout = (LinearLayout) findView(resourceId("login_bind_phone_btn_rl"));
		normalButtonLayout = (LinearLayout) findView(resourceId("login_bind_normal_btn_rl"));
		phoneCheckBox = (ImageView) findView(resourceId("login_bind_checkBox"));
		phoneAgreementText = (TextView) findView(resourceId("login_bind_agreement_tips"));
		normalAgreementText = (TextView) findView(resourceId("login_bind_agreement_tips2"));
		backLayout = (RelativeLayout) findView(resourceId("login_bind_back"));
		phonePasswordInput = (EditText) findView(resourceId("login_bind_password_input"));
		normalAccountInput = (EditText) findView(resourceId("login_bind_normalaccount_input"));
		normalPasswordInput = (EditText) findView(resourceId("login_bind_normalpassword_input"));
		enterButton = (ImageButton) findView(resourceId("login_bind_entergame"));
		normalEnterButton = (ImageButton) findView(resourceId("login_bind_normal_entergame"));
		normalTabLine = (TextView) findView(resourceId("login_bind_tvnormal_line"));
		normalCheckBox = (ImageView) findView(resourceId("login_bind_normal_checkBox"));
		normalClearView = (ImageView) findView(resourceId("login_bind_normal_phone_clear"));
		phoneClearView = (ImageView) findView(resourceId("login_bind_phone_clear"));
		normalEyeView = (ImageView) findView(resourceId("login_bind_normal_eye"));
		phoneEyeView = (ImageView) findView(resourceId("login_bind_phone_eye"));

		normalAccountInput.setOnFocusChangeListener(new ClearButtonFocusListener(this));
		bindPhoneInput.setOnFocusChangeListener(new FieldFocusListener(this));
		phoneCheckBox.setOnClickListener(new PhoneAgreementToggleListener(this));
		normalCheckBox.setOnClickListener(new NormalAgreementToggleListener(this));
		// Gives the code button a timer with a count of 60. When the phone buttons start hidden,
		// PhoneTabClickListener creates the timer instead.
		if (phoneButtonLayout.getVisibility() == View.VISIBLE && codeTimer == null) {
			codeTimer = new SmsCountDown(codeButton, 60, getActivity());
		}

		enterButton.setOnClickListener(new PhoneBindClickListener(this));
		normalEnterButton.setOnClickListener(new SubmitClickListener(this));
		phoneTab.setOnClickListener(new PhoneTabClickListener(this));
		normalTab.setOnClickListener(new RegisterModeClickListener(this));
		codeButton.setOnClickListener(new BindSendCodeClickListener(this));
		backLayout.setOnClickListener(new DismissPopupClickListener(this));
		normalClearView.setOnClickListener(new ClearTextClickListener(this));
		phoneClearView.setOnClickListener(new ClearPhoneInputListener(this));
		normalEyeView.setOnClickListener(new PasswordVisibilityClickListener(this));
		phoneEyeView.setOnClickListener(new PhonePasswordToggleListener(this));
		phoneAgreementText.setOnClickListener(new OpenUrlClickListener(this));
		normalAgreementText.setOnClickListener(new OpenLinkClickListener(this));
	}
	
	@Override
	protected View createRootView() {
		// The layout is looked up by its name at runtime.
		int rootViewId = CommonUtil
				.getResourcesID("solravio_login_by_bind", "layout", getActivity());
		return inflate(rootViewId);
	}

	@Override
	protected void onInit() {
		super.onInit();
		bindViews();
		loginApi = new AccountApi(getActivity());
		loginHelper = new ResponseParser(getActivity());
		onDestroy();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Reports a "bind" log and then asks for a token, whose reply StepOneCallback handles.
		// loginApi must already exist at this point.
		loginApi.submitLog("bind");
		loginApi.fetchToken(new StepOneCallback(this));
	}

	/**
	 * Checks run in this order: both fields non-empty, account 6 to 12 characters, password 6 to
	 * 20 characters, agreement ticked. Each failure shows a toast and returns. For example,
	 * account "abc12" has 5 characters and stops at the name-length toast even when the password
	 * is valid.
	 */
	void normalLogin(String account, String password) {
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			showToast(CommonUtil.getStringByName("solravio_tips_login_no_name_or_pwd", getActivity()));
			return;
		}
		if (account.length() < 6 || account.length() > 12) {
			showToast(CommonUtil.getStringByName("solravio_tips_name_limit", getActivity()));
			return;
		}
		if (password.length() < 6 || password.length() > 20) {
			showToast(CommonUtil.getStringByName("solravio_tips_pwd_limit", getActivity()));
			return;
		}
		if (!normalAgreementChecked) {
			showToast(CommonUtil.getStringByName("solravio_agreement_tips", getActivity()));
			return;
		}
		// Runs before the request, with the root view and a name built from the account; for
		// example, "player01" gives "player01.png".
		ToastUtil.saveView(getActivity(), getRootView(), account + ".png");
		// RegisterCallback keeps the account and password for handling the reply.
		loginApi.bindVisitorName(account, password, token, tt, new RegisterCallback(this, account, password), true);
	}

	/**
	 * Uses the same checks as normalLogin, plus a non-empty code tested right after the
	 * empty-field check, so a missing code is reported before any length error. The last check
	 * reads the phone agreement flag instead of the normal one.
	 */
	final void phoneBind(String account, String password, String code) {
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			showToast(CommonUtil.getStringByName("solravio_tips_login_no_name_or_pwd", getActivity()));
			return;
		}
		if (TextUtils.isEmpty(code)) {
			showToast(CommonUtil.getStringByName("solravio_bind_phone_tips", getActivity()));
			return;
		}
		if (account.length() < 6 || account.length() > 12) {
			showToast(CommonUtil.getStringByName("solravio_tips_name_limit", getActivity()));
			return;
		}
		if (password.length() < 6 || password.length() > 20) {
			showToast(CommonUtil.getStringByName("solravio_tips_pwd_limit", getActivity()));
			return;
		}
		if (!phoneAgreementChecked) {
			showToast(CommonUtil.getStringByName("solravio_agreement_tips", getActivity()));
			return;
		}
		ToastUtil.saveView(getActivity(), getRootView(), account + ".png");
		// Arguments go in the order account, code, password, then token and tt. PhoneLoginCallback
		// keeps the account and password for the reply.
		loginApi.bindMobile(account, code, password, token, tt,
				new PhoneLoginCallback(this, account, password), true);
	}

	final void refreshCaptcha() {
		// Requests a name through fetchUname and passes the reply to NameLookupCallback.
		loginApi.fetchUname(new NameLookupCallback(this), true);
	}

	
}
