/*
 * Registration screen with two modes: phone number with SMS code, and plain account with password.
 * Each mode has its own layout, inputs, password eye, clear icon, agreement checkbox and submit
 * button. onInit binds every view by resource name, attaches a small listener class to each, and
 * then creates the AccountApi; those listeners read and write this page's package-private fields
 * directly. registerByPhone and registerByAccount validate input locally and only then send the
 * request, whose reply goes to a callback built with the page and password, and loadRegisterConfig
 * starts the fetchUname chain.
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

import com.solravio.sdk.core.response.AccountApi;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.framework.view.common.SmsCountDown;
import com.solravio.sdk.s.core.view.BaseView;

/**
 * 注册
 */
public class RegisterPage extends BaseView {
    
    /**
     * 返回Layout
     */
    private RelativeLayout backLayout;
    
    /**
     *  手机号输入框
     */
    EditText phoneInput;
    
    /**
     * 验证码的输入框
     */
    EditText codeInput;
    
    /**
     * 发送验证码Text
     */
    TextView sendCodeText;
    
    /**
     * 手机号注册Tab
     */
    TextView phoneTab;
    
    /**
     * 手机号注册Tab下面的分割线
     */
    TextView phoneTabLine;
    
    /**
     * 普通注册Tab
     */
    TextView normalTab;
    
    /**
     * 普通注册Tab下面的分割线
     */
    TextView normalTabLine;
    
    /**
     * 手机号注册Layout
     */
    private RelativeLayout phoneLayout;
    
    /**
     * 普通注册Layout
     */
    private RelativeLayout normalLayout;
    
    /**
     * 手机号注册button layout
     */
    LinearLayout phoneBtnLayout;
    
    /**
     * 普通注册button layout
     */
    LinearLayout normalBtnLayout;
    
    /**
     * 是否同意协议复选框
     */
    ImageView checkBox;
    
    /**
     * 普通注册是否同意协议复选框
     */
    ImageView normalCheckBox;
    
    /**
     * 协议Text
     */
    TextView agreementTip;
    
    /**
     * 协议Text
     */
    TextView agreementTip2;
    
    /**
     * 手机号清除按钮
     */
    ImageView phoneClear;
    
    /**
     * 手机号注册查看密码按钮
     */
    ImageView phoneEye;
    
    /**
     * 普通注册查看密码按钮
     */
    ImageView normalEye;
    
    /**
     * 普通注册清除按钮
     */
    ImageView normalPhoneClear;
    
    /**
     * Separate eye flags for the phone-mode and plain-mode password fields, both starting true.
     */
    boolean phoneEyeVisible = true;
    
    boolean normalEyeVisible = true;
    
    /**
     * 手机注册是否同意协议？ true:已同意 false:不同意
     */
    boolean phoneAgreed = true;
    
    /**
     * 普通注册是否同意协议？ true:已同意 false:不同意
     */
    boolean normalAgreed = true;
    
    /**
     * 账号输入框， 输入账号的格式：6-12位
     */
    EditText normalAccountInput;
    
    /**
     * 密码输入框， 输入密码的格式：6-20位
     */
    EditText normalPasswordInput;
    
    /**
     * 手机号注册的密码输入框
     */
    EditText pwdInput;
    
    /**
     * 手机号注册的进入游戏button
     */
    private ImageButton entryButton;
    
    /**
     * 普通注册的进入游戏button
     */
    private ImageButton normalEntryButton;
    
    /**
     * 发送短信验证码Timer
     */
    SmsCountDown countDownTimer;
    
    /**
     * 账号登录、注册处理类
     */
    AccountApi loginApi;
    
    /**
     * Created together with the page, so it is bound to the looper of the thread that constructs
     * the page. RegisterHandler turns its messages into a login marked as a registration.
     */
    Handler handler = new RegisterHandler(this);
    
    /**
     * Login container. Callbacks use its AccountApi to parse replies and its home callback after
     * registration, while loginApi sends this page's own requests.
     */
    LoginContainerView accountService;
    
    public RegisterPage(Activity activity, String types, LoginContainerView login) {
        super(activity, types);
        this.accountService = login;
    }
    
    /**
     * 验证注册帐号密码
     * @param name  帐号
     * @param pwd   密码
     */
    void registerByAccount(String name, String pwd) {
        // Checks stop at the first failure, in this order: empty name or password, name length
        // outside 6-12, password length outside 6-20, then the plain-mode agreement flag. Example:
        // name abc123 (6 characters) with password 12345 (5) passes the name check and gets the
        // password-limit toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            showToast(CommonUtil.getStringByName("solravio_tips_login_no_name_or_pwd", this.getActivity()));
        } else {
            if (name.length() < 6 || name.length() > 12) {
                showToast(CommonUtil.getStringByName("solravio_tips_name_limit", this.getActivity()));
            } else if (pwd.length() < 6 || pwd.length() > 20  ) {
                showToast(CommonUtil.getStringByName("solravio_tips_pwd_limit", this.getActivity()));
            } else if (!normalAgreed) {
                showToast(CommonUtil.getStringByName("solravio_agreement_tips", this.getActivity()));
            } else {
                // The page's root view is handed to ToastUtil.saveView with a file name built from
                // the account, such as abc123.png, before the request is sent.
                ToastUtil.saveView(getActivity(), this.getRootView(), name + ".png");
                // PasswordLoginCallback gets the page and the plain password for use when the
                // reply arrives; the final true is passed to registerAccount as is.
                loginApi.registerAccount(name, pwd, new PasswordLoginCallback(this, pwd), true);
            }
        }
    }
    
    /**
     * 验证短信验证码注册帐号密码
     * @param name  帐号
     * @param pwd   密码
     * @param code  短信验证码
     */
    final void registerByPhone(String name, String pwd, String code) {
        // Same order as registerByAccount, with an empty-code check added right after the
        // empty-field check. So a missing code is reported before any length problem, and
        // phoneAgreed decides the agreement step.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            showToast(CommonUtil.getStringByName("solravio_tips_login_no_name_or_pwd", this.getActivity()));
        } else if (TextUtils.isEmpty(code)) {
            showToast(CommonUtil.getStringByName("solravio_regist_phone_tips", this.getActivity()));
        } else {
            if (name.length() < 6 || name.length() > 12) {
                showToast(CommonUtil.getStringByName("solravio_tips_name_limit", this.getActivity()));
            } else if (pwd.length() < 6 || pwd.length() > 20  ) {
                showToast(CommonUtil.getStringByName("solravio_tips_pwd_limit", this.getActivity()));
            } else if (!phoneAgreed) {
                showToast(CommonUtil.getStringByName("solravio_agreement_tips", this.getActivity()));
            } else {
                // As in plain mode, the root view is saved under the account name plus .png before
                // the request.
                ToastUtil.saveView(getActivity(), this.getRootView(), name + ".png");
                // The reply goes to PasswordRegisterCallback, which also receives the plain
                // password.
                loginApi.registerMobile(name, pwd, code, new PasswordRegisterCallback(this, pwd), true);
            } 

        }
    }
    
    /**
     * Every view is resolved by resource name, and all fields must be assigned here before the
     * wiring below dereferences them.
     */
    private void bindViews() {
        phoneInput = (EditText)this.findView(CommonUtil.getResourcesID("login_regist_phonenumber_input", "id", getActivity()));
        codeInput = (EditText)this.findView(CommonUtil.getResourcesID("login_regist_idcode_input", "id", getActivity()));
        sendCodeText = (TextView)this.findView(CommonUtil.getResourcesID("login_regist_idcode_tv", "id", getActivity()));
        phoneTab = (TextView)this.findView(CommonUtil.getResourcesID("login_regist_tvphone", "id", getActivity()));
        phoneTabLine = (TextView)this.findView(CommonUtil.getResourcesID("login_regist_tvphone_line", "id", getActivity()));
        normalTab = (TextView)this.findView(CommonUtil.getResourcesID("login_regist_tvnormal", "id", getActivity()));
        
        phoneLayout = (RelativeLayout)this.findView(CommonUtil.getResourcesID("login_regist_rl_rl", "id", getActivity()));
        normalLayout = (RelativeLayout)this.findView(CommonUtil.getResourcesID("login_regist_rl_rl2", "id", getActivity()));
        
        phoneBtnLayout = (LinearLayout)this.findView(CommonUtil.getResourcesID("login_regist_phone_btn_rl", "id", getActivity()));
        normalBtnLayout = (LinearLayout)this.findView(CommonUtil.getResourcesID("login_regist_normal_btn_rl", "id", getActivity()));
        checkBox = (ImageView)this.findView(CommonUtil.getResourcesID("login_regist_checkBox", "id", getActivity()));
        agreementTip = (TextView)this.findView(CommonUtil.getResourcesID("login_regist_agreement_tips", "id", getActivity()));    
        agreementTip2 = (TextView)this.findView(CommonUtil.getResourcesID("login_regist_agreement_tips2", "id", getActivity()));    
        backLayout = (RelativeLayout)this.findView(CommonUtil.getResourcesID("login_regist_back", "id", getActivity()));
        pwdInput = (EditText)this.findView(CommonUtil.getResourcesID("login_regist_password_input", "id", getActivity()));
        normalAccountInput = (EditText)this.findView(CommonUtil.getResourcesID("login_regist_normalaccount_input", "id", getActivity()));
        normalPasswordInput = (EditText)this.findView(CommonUtil.getResourcesID("login_regist_normalpassword_input", "id", getActivity()));
        entryButton = (ImageButton)this.findView(CommonUtil.getResourcesID("login_regist_entergame", "id", getActivity()));
        normalEntryButton = (ImageButton)this.findView(CommonUtil.getResourcesID("login_regist_normal_entergame", "id", getActivity()));
        
        normalTabLine = (TextView)this.findView(CommonUtil.getResourcesID("login_regist_tvnormal_line", "id", getActivity()));
        normalCheckBox = (ImageView)this.findView(CommonUtil.getResourcesID("login_regist_normal_checkBox", "id", getActivity()));
        
        normalPhoneClear = (ImageView)this.findView(CommonUtil.getResourcesID("login_regist_normal_phone_clear", "id", getActivity()));
        phoneClear = (ImageView)this.findView(CommonUtil.getResourcesID("login_regist_phone_clear", "id", getActivity()));
        normalEye = (ImageView)this.findView(CommonUtil.getResourcesID("login_regist_normal_eye", "id", getActivity()));
        phoneEye = (ImageView)this.findView(CommonUtil.getResourcesID("login_regist_phone_eye", "id", getActivity()));
        
        // Each input's focus listener controls only its own clear icon.
        normalAccountInput.setOnFocusChangeListener(new RegisterAccountFocusListener(this));
        phoneInput.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
        checkBox.setOnClickListener(new RegAgreementToggleListener(this));
        normalCheckBox.setOnClickListener(new AgreementToggleListener(this));
        
        // The countdown is built at most once, and only if the phone button layout is visible at
        // bind time; otherwise countDownTimer stays null. When built, it drives sendCodeText with
        // the value 60.
        if (phoneBtnLayout.getVisibility() == View.VISIBLE && countDownTimer == null) {
            countDownTimer = new SmsCountDown(sendCodeText, 60, getActivity());
        }
        
        phoneTab.setOnClickListener(new ShowPhoneRegisterListener(this));
        normalTab.setOnClickListener(new ShowNormalRegisterListener(this));

        entryButton.setOnClickListener(new PhoneRegisterClickListener(this));
        normalEntryButton.setOnClickListener(new NormalRegisterClickListener(this));
        sendCodeText.setOnClickListener(new RegisterSendCodeClickListener(this));
        backLayout.setOnClickListener(new RegisterBackClickListener(this));
        // The plain-mode clear icon empties normalAccountInput through ClearVnameListener.
        normalPhoneClear.setOnClickListener(new ClearVnameListener(this));
        phoneClear.setOnClickListener(new ClearPhoneListener(this));
        normalEye.setOnClickListener(new TogglePasswordListener(this));
        phoneEye.setOnClickListener(new ToggleRegPasswordListener(this));
        // Both agreement texts open the same userAgreementUrl, or show the same tip when it is
        // empty.
        agreementTip.setOnClickListener(new AgreementClickListener(this));
        agreementTip2.setOnClickListener(new AgreementTipClickListener(this));
    }
    
    /**
     * Requests a name with fetchUname. RegisterConfigCallback checks the reply and
     * RegisterLoginCallback extracts it with parseVname; HTTP failures at either step are dropped.
     */
    final void loadRegisterConfig() {
        AccountApi service = loginApi;
        service.fetchUname(new RegisterConfigCallback(this), true);
    }
    
    @Override
    protected View createRootView() {
        // The layout is resolved by name at runtime through CommonUtil.
        return this.inflate(CommonUtil.getResourcesID("solravio_login_by_register", "layout", getActivity()));
    }
    
    @Override
    protected void onInit() {
        // bindViews runs before loginApi is created, so the register methods and
        // loadRegisterConfig work only once onInit has completed.
        super.onInit();
        bindViews();
        this.loginApi = new AccountApi(getActivity());
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the reg_show_phone log tag through loginApi after the base teardown, whichever
        // mode was shown.
        loginApi.submitLog("reg_show_phone");
    }
}
