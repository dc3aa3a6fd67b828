/*
 * Drives a password-reset form inside an existing view. It wires a back control, a send-code
 * button and a submit button, checks the four text fields locally, and passes the phone, new
 * password and SMS code to ApiRequests. A successful code request starts a 120-second countdown
 * that makes the send-code button unclickable and shows the remaining seconds until it is
 * re-enabled. A successful reset shows a toast and calls the back listener, so the caller decides
 * what going back means. Failures appear as toasts, using the server's message when one is
 * present.
 */
package app.account;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Ry;

public class ForgetPwdPanel {


    View rootView;

    Activity activity;

    /**
     * One timer instance, 120000 ms in total with a tick every 1000 ms, is created with the panel
     * and started again on each successful code request.
     */
    private SmsCountDownTimer countDownTimer = new SmsCountDownTimer(120000, 1000);

    private Button sendCodeButton;
    private View.OnClickListener backListener;

    /**
     * All listeners are attached here through bindViews, so the views must already exist inside
     * rootView when the panel is built.
     */
    public ForgetPwdPanel(View rootView, Activity activity, View.OnClickListener backListener) {
        this.rootView = rootView;
        this.activity = activity;
        this.backListener = backListener;

        bindViews();
    }

    private void bindViews() {
        sendCodeButton = (Button) rootView.findViewById(Ry.id.tysdkn_dialog_forget_b1);
        rootView.findViewById(Ry.id.tysdkn_dialog_forget_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    // The back listener is called with a null view, so it must not rely on its
                    // argument.
                    backListener.onClick(null);
                }
            }
        });

        final EditText phoneInput = (EditText) rootView.findViewById(Ry.id.tysdkn_dialog_forget_input1);
        final EditText newPwdInput = (EditText) rootView.findViewById(Ry.id.tysdkn_dialog_forget_input2);
        final EditText confirmPwdInput = (EditText) rootView.findViewById(Ry.id.tysdkn_dialog_forget_input3);
        final EditText codeInput = (EditText) rootView.findViewById(Ry.id.tysdkn_dialog_forget_input4);

        // Submit checks run in order and stop at the first failure. For example, an empty phone
        // field shows only the phone prompt, even if the other fields are also empty. Both
        // passwords are trimmed before comparison, so "abc " and "abc" count as equal.
        rootView.findViewById(Ry.id.tysdkn_dialog_forget_b2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString().trim();
                String newPwd = newPwdInput.getText().toString().trim();
                String confirmPwd = confirmPwdInput.getText().toString().trim();
                String smsCode = codeInput.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }

                if (TextUtils.isEmpty(newPwd)) {
                    showToast("请输入新密码");
                    return;
                }

                if (TextUtils.isEmpty(confirmPwd)) {
                    showToast("请再次输入新密码");
                    return;
                }

                if (!TextUtils.equals(confirmPwd, newPwd)) {
                    showToast("2次密码不一致");
                    return;
                }

                if (TextUtils.isEmpty(smsCode)) {
                    showToast("请输入验证码");
                    return;
                }

                resetPassword(phone, newPwd, smsCode);
            }
        });

        // Requesting a code needs only a non-empty phone field; the number's format is not checked
        // here.
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = phoneInput.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("请输入手机号码");
                    return;
                }

                requestSmsCode(phoneNumber);
            }
        });
    }

    void showToast(String text) {
        AppUtils.show(activity, text);
    }

    private void requestSmsCode(String phoneNumber) {
        ApiRequests.sendSmsCode(phoneNumber, "SMS_25920210", new NewNetCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The success payload is cast to String but never used; reaching this point is
                // what starts the countdown.
                onSmsSent((String) result);
            }

            public void onSmsSent(String sent) {
                // The countdown starts only on success, so after a failed request the button stays
                // clickable for an immediate retry.
                countDownTimer.start();
                showToast("验证码发送成功");
            }

            @Override
            public void onFail(OnetError error) {
                // A null error falls back to a generic failure text instead of the server message.
                if (error != null) {
                    showToast(error.getMsg());
                } else {
                    showToast("验证码发送失败");
                }
            }
        });
    }

    private void resetPassword(String phone, String password, String smsCode) {
        ApiRequests.resetPasswordByMobile(phone, password, smsCode, new NetCallBack() {
            @Override
            public <T> void onInitSuccess(T t) {
                showToast("找回密码成功 ");
                if (backListener != null) {
                    backListener.onClick(null);
                }
            }

            @Override
            public <T> void onInitFail(T t) {
                // The failure payload is expected to be an OnetError; its message is appended to
                // the toast.
                String message = ((OnetError) t).getMsg();
                showToast("找回密码失败 " + message);
            }
        });
    }

    /**
     * The timer is an inner class because its callbacks update sendCodeButton, which bindViews
     * must set before the timer can start.
     */
    private class SmsCountDownTimer extends CountDownTimer {
        SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText("重新发送");
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setClickable(false);
            // Integer division turns milliseconds into whole seconds, for example 45600 ms becomes
            // "45秒". Each tick keeps the button unclickable, and onFinish makes it clickable
            // again.
            sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
