/*
 * Drives a registration form with two modes: phone number with SMS code, the default, and plain
 * username with password. bindViews wires the form's buttons. The commit button validates input
 * according to isRegisterMode and calls the matching ApiRequests method. A shared result callback
 * shows a blocking progress dialog and reports the outcome to RegisterListener. The SMS button
 * sends a code and starts a 120-second countdown that keeps the button disabled until it ends.
 */
package app.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.anim.GifView;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Ry;

public class RegisterDialog {

    private Activity activity;
    private View rootView;
    /**
     * 120000 ms ticking every 1000 ms gives a 120-second resend lockout.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * True means phone plus SMS code; only the account-mode button changes it, and nothing in this
     * class sets it back.
     */
    private boolean isRegisterMode = true;
    private RegisterListener listener;
    private TextView sendSmsButton;

    public RegisterDialog(Activity activity, View rootView, RegisterListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
        countDownTimer = new SmsCountDownTimer(120000L, 1000L);
        bindViews();
    }

    private void showToast(String content) {
        AppUtils.show(activity, content);
    }

    private void bindViews() {
        final EditText accountInput = rootView.findViewById(Ry.id.tysdkn_reg_dilog_input1);
        final EditText passwordInput = rootView.findViewById(Ry.id.tysdkn_reg_dilog_input2);
        final EditText codeInput = rootView.findViewById(Ry.id.tysdkn_reg_dilog_input3);

        final TextView titleText = rootView.findViewById(Ry.id.tysdkn_regist_title);
        final View accountModeButton = rootView.findViewById(Ry.id.tysdkn_dialog_regist_account);
        final View smsRoot = rootView.findViewById(Ry.id.tysdkn_dialog_regist_sms_root);

        rootView.findViewById(Ry.id.tysdkn_dialog_regist_reginfo)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The registration info page opens only after SDK init has produced a
                        // non-empty reginfo URL.
                        if (TYAppService.sNewInitSdkBean != null && !TextUtils.isEmpty(TYAppService.sNewInitSdkBean.reginfo)) {
                            AppUtils.openWebView(activity, TYAppService.sNewInitSdkBean.reginfo);
                        }

                    }
                });

        // Switches the dialog from phone registration to account registration
        accountModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commit handler reads this flag to skip the SMS code. Switching to plain text
                // input lets usernames contain letters, and the fields are cleared so a phone
                // number is not reused as a username.
                RegisterDialog.this.isRegisterMode = false;
                accountModeButton.setVisibility(View.INVISIBLE);
                smsRoot.setVisibility(View.GONE);
                titleText.setText("用户注册");
                accountInput.setHint("请输入用户名");
                accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                accountInput.setText("");
                passwordInput.setText("");
            }
        });

        sendSmsButton = rootView.findViewById(Ry.id.tysdkn_reg_dilog_send_sms);
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In phone mode the account field holds the phone number.
                String phone = accountInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    RegisterDialog.this.showToast("请输入手机号码");
                } else {
                    RegisterDialog.this.sendSmsCode(phone);
                }
            }
        });


        //提交
        rootView.findViewById(Ry.id.tysdkn_reg_dilog_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = accountInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // Fields are checked in order, and only the first empty one is reported.
                if (RegisterDialog.this.isRegisterMode) {
                    String code = codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        RegisterDialog.this.showToast("请输入手机号");
                    } else if (TextUtils.isEmpty(password)) {
                        RegisterDialog.this.showToast("请输入密码");
                    } else if (TextUtils.isEmpty(code)) {
                        RegisterDialog.this.showToast("请输入验证码");
                    } else {
                        RegisterDialog.this.registerWithSms(account, password, code);
                    }
                } else if (TextUtils.isEmpty(account)) {
                    RegisterDialog.this.showToast("账号不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    RegisterDialog.this.showToast("密码不能为空");
                } else {
                    RegisterDialog.this.registerWithAccount(account, password);
                }
            }
        });


        rootView.findViewById(Ry.id.tysdkn_reg_dilog_retrun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RegisterDialog.this.listener != null) {
                    RegisterDialog.this.listener.onBack();
                }
            }
        });
    }


    private void sendSmsCode(String phone) {
        // The second argument is a fixed template id passed through to the server request.
        ApiRequests.sendSmsCode(phone, "SMS_10985435", new NewNetCallBack() {
            @Override
            public void onSuccess(Object msg) {
                onSmsSent((String) msg);
            }

            public void onSmsSent(String msg) {
                // The countdown starts only after the server confirms the send, so a failed send
                // leaves the button usable.
                countDownTimer.start();
                showToast("验证码发送成功");
            }

            @Override
            public void onFail(OnetError onetError) {
                if (onetError != null) {
                    showToast(onetError.getMsg());
                } else {
                    showToast("验证码发送失败");
                }
            }
        });
    }


    /**
     * Both registration paths share RegisterResultCallback, which keeps the submitted credentials
     * to report on success.
     */
    private void registerWithSms(String phone, String password, String code) {
        ApiRequests.registerByMobile(phone, password, code, new RegisterResultCallback(phone, password));
    }


    private void registerWithAccount(String account, String password) {
        ApiRequests.registerByUsername(account, password, new RegisterResultCallback(account, password));
    }

    // Shows a progress dialog while the registration request runs
    private class RegisterResultCallback implements NewNetCallBack {

        String account;
        String password;
        /**
         * The dialog is shown when the callback is constructed, so each instance must be created
         * only right before its request. It is non-cancelable and closes only in onSuccess or
         * onFail.
         */
        private final AlertDialog progressDialog;

        public RegisterResultCallback(String account, String password) {
            View dialogView = LayoutInflater.from(activity).inflate(Ry.layout.tysdkn_dialog_progress, null, false);
            ((GifView) dialogView.findViewById(Ry.id.tysdkn_dialog_register_progress_gif)).setMovieResource(Ry.raw.tysdkn_processbar);
            progressDialog = new AlertDialog
                    .Builder(activity)
                    .setView(dialogView)
                    .setCancelable(false)
                    .show();
            this.account = account;
            this.password = password;
        }

        @Override
        public void onSuccess(Object msg) {
            // The server payload is cast but not used; the listener gets the account and password
            // the user submitted.
            finishSuccess((String) msg);
        }

        public void finishSuccess(String data) {
            progressDialog.dismiss();
            if (listener != null) {
                listener.onRegisteSucc(account, password);
            }
        }

        @Override
        public void onFail(OnetError onetError) {
            progressDialog.dismiss();
            if (listener != null) {
                // The error object is passed through unchanged and may be null.
                listener.ononRegisteFail(onetError);
            }
        }
    }

    public interface RegisterListener {
        void onRegisteSucc(String account, String password);

        void ononRegisteFail(OnetError onetError);

        void onBack();
    }

    /**
     * Each tick disables the button and shows the whole seconds left, so 45000 ms shows "45秒".
     * onFinish re-enables it with a resend label.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendSmsButton.setText("重新发送");
            sendSmsButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendSmsButton.setClickable(false);
            sendSmsButton.setText((millisUntilFinished / 1000) + "秒");
        }
    }
}
