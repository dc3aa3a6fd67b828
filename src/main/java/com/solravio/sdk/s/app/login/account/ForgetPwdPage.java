/*
 * Two-step password reset screen. In step one, sendSmsCode looks up the mobile bound to the
 * entered account through a chain of callbacks that stores it in mobile and switches to step two,
 * where the number is shown masked. In step two the user requests an SMS code for that mobile and
 * enters the code and a new password, which submitNewPassword validates before sending the reset.
 * Listener and callback classes reach into this page's package-private fields, and replies are
 * parsed through the container's AccountApi rather than the page's own loginApi.
 */
package com.solravio.sdk.s.app.login.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravio.sdk.core.response.AccountApi;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.view.common.SmsCountDown;
import com.solravio.sdk.s.core.view.BaseView;

public class ForgetPwdPage extends BaseView {
   
    private RelativeLayout backLayout;
    
    /**
     * Only one of step1View and step2View is visible at a time: bindViews starts on step one,
     * ForgetPwdMobileCallback moves to step two, and the back button returns to step one.
     */
    View step1View;
    
    EditText phoneInput;
    
    private ImageView nextButton;
    
  
    View step2View;
    
    TextView maskedPhoneText;
    
 
    EditText codeInput;
    
    ImageView eyeButton;
    
    
    EditText pwdInput;
    
    private ImageView submitButton;
    
    /**
     * 手机号清除按钮
     */
    ImageView phoneClear;
    
    /**
     * 发送验证码button的控制器
     */
    SmsCountDown countDownTimer;
    
    /**
     * 是否查看密码
     */
    boolean pwdVisible = true;
    
    /**
     * Bound mobile from the lookup. It is null until the lookup succeeds, and on submit it is sent
     * as the account name.
     */
    String mobile;
    
    /**
     * 接口请求帮助类
     */
    AccountApi loginApi;
    
    /**
     * 验证码
     */
    private TextView codeText;
    
    private String phoneNumber;
    
    /**
     * Container that switches between login views and whose AccountApi parses this page's replies.
     */
    LoginContainerView accountService;
    
    public ForgetPwdPage(Activity activity, String types, LoginContainerView login) {
        super(activity, types);
        this.accountService = login;
    }
    
    @Override
    protected View createRootView() {
        return this.inflate(CommonUtil.getResourcesID("solravio_login_forgetpwd", "layout", getActivity()));
    }
    
    @Override
    protected void onInit() {
        super.onInit();
        bindViews();
        // loginApi is created only after bindViews, so requests depend on onInit having run.
        this.loginApi = new AccountApi(getActivity());
    }
    
    private void bindViews() {
        backLayout = (RelativeLayout)this.findView(getResourceId("login_forgetpwd_back"));
        step1View = this.findView(getResourceId("login_forgetpwd_step1"));
        phoneInput = (EditText)this.findView(getResourceId("login_forgetpwd_step1_phone_input"));
        phoneClear = (ImageView)this.findView(getResourceId("login_forgetpwd_step1_phone_clear"));
        nextButton = (ImageView)this.findView(getResourceId("login_forgetpwd_step1_next"));
        //step2
        step2View = this.findView(getResourceId("login_forgetpwd_step2"));
        maskedPhoneText = (TextView)this.findView(getResourceId("login_forgetpwd_step2_phone_text"));
        codeText = (TextView)this.findView(getResourceId("login_forgetpwd_step2_idcode_tv"));
        codeInput = (EditText)this.findView(getResourceId("login_forgetpwd_step2_idcode_input"));
        eyeButton = (ImageView)this.findView(getResourceId("login_forgetpwd_step2_eye"));
        pwdInput = (EditText)this.findView(getResourceId("login_forgetpwd_step2_pwd_input"));
        submitButton = (ImageView)this.findView(getResourceId("login_forgetpwd_step2_submmit"));
        
        phoneInput.setOnFocusChangeListener(new ForgetPwdPhoneFocusListener(this));
        // Built once per page and drives codeText with the value 60. SendCodeClickListener starts
        // it, and failed code requests stop it.
        if (countDownTimer == null) {
            countDownTimer = new SmsCountDown(this.codeText, 60, getActivity());
        }
        
        this.step1View.setVisibility(View.VISIBLE);
        this.step2View.setVisibility(View.GONE);
        
        backLayout.setOnClickListener(new ForgetPwdBackClickListener(this));
        
        nextButton.setOnClickListener(new ForgetPwdNextClickListener(this));
        phoneClear.setOnClickListener(new ForgetPwdClearClickListener(this));
        codeText.setOnClickListener(new SendCodeClickListener(this));
        eyeButton.setOnClickListener(new PwdEyeClickListener(this));
        submitButton.setOnClickListener(new ResetPwdSubmitClickListener(this));
    }
    
    /**
     * 查询帐号绑定的手机号
     * @param phone
     */
    final void sendSmsCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("用户名不能为空");
        } else {
            this.phoneNumber = phone;
            // The reply flows through ForgetPwdUsernameCallback, ForgetPwdSmsCallback and
            // ForgetPwdMobileCallback, and the last of these opens step two.
            this.loginApi.fetchBindInfo(phone, new ForgetPwdUsernameCallback(this));
        }
    }
    
    /**
     * 提交密码
     * @param name
     * @param pwd
     * @param vcode
     */
    final void submitNewPassword(String name,String pwd, String vcode) {
        // Checks stop at the first failure, in this order: empty name or password, empty code,
        // name length outside 6-12, password length outside 6-20. An 11-digit mobile passes the
        // name check, so with a code present a 5-character password gets only the password-limit
        // toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            showToast(CommonUtil.getStringByName("solravio_tips_login_no_name_or_pwd", this.getActivity()));
        } else if (TextUtils.isEmpty(vcode)) {
            showToast(CommonUtil.getStringByName("solravio_bind_phone_tips", this.getActivity()));
        } else {
            if (name.length() < 6 || name.length() > 12) {
                showToast(CommonUtil.getStringByName("solravio_tips_name_limit", this.getActivity()));
            } else if (pwd.length() < 6 || pwd.length() > 20  ) {
                showToast(CommonUtil.getStringByName("solravio_tips_pwd_limit", this.getActivity()));
            } else  {
                // ResetPwdCallback and then ResetPwdDoneCallback handle the reply, returning to
                // account login on success.
                this.loginApi.resetPassword(name, pwd, vcode, new ResetPwdCallback(this), true);
            } 

        }
    }
    
    private int getResourceId(String name) {
        return CommonUtil.getResourcesID(name, "id", getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the forgetpwd log tag after the base teardown.
        loginApi.submitLog("forgetpwd");
    }

}
