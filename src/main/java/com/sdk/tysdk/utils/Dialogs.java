/*
 * Builds and shows the SDK's modal dialogs: the logout prompt, result and message tips, input and
 * nickname editors, the pay-password prompt, a web page, an account list, and the chained login,
 * logging-in and phone-register dialogs. Most dialogs are inflated from a layout through
 * CommonDialog.Builder, wired by looking up child views and attaching click listeners, and shown
 * at once. Results go back to callers through View.OnClickListener, often as the tag of a freshly
 * created View that carries the entered or chosen text. The login flow shares the static sDialogs
 * list: showlogin, showlogining and showPhoneRegiste each call cleanDialog first, then register
 * their own dialog, so each step replaces the one before. Moves between login steps dismiss the
 * current dialog and open the next on the main thread, either through a main-looper Handler with a
 * 100 ms delay or through Activity.runOnUiThread.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.tysdk.TYFactory;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.LoginSucParam;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.RealNameInfo;
import com.sdk.tysdk.interfaces.OnLoginAuthListener;
import com.sdk.tysdk.interfaces.OnLoginListener;
import com.sdk.tysdk.interfaces.OnNeedAuth;
import com.sdk.tysdk.interfaces.PayPassCallBack;
import com.sdk.tysdk.ui.CommonDialog;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.view.SlideShowView;

import app.prefs.ActivityHelper;

import app.account.ForgetPwdPanel;
import app.account.LoginPanel;
import app.account.LoggingInPanel;
import app.account.LoginWebPage;
import app.account.RegisterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗
 * Dialogs
 */
public class Dialogs {

    /**
     * Tag for the Log.e messages written when a null activity or context is passed in.
     */
    private static final String TAG = "Dialogs";
    /**
     * Dialogs opened by the login flow and the web dialog; cleanDialog dismisses every entry and
     * empties the list, so entries stay referenced here until the next login-flow step.
     */
    private static ArrayList<Dialog> sDialogs = new ArrayList<>();

    /**
     * 登出弹窗
     */
    public static void showLogout(final Activity activity, final View.OnClickListener onClickListener) {
        // With a null activity the method only logs; no dialog appears and onClickListener is
        // never called.
        if (activity == null) {
            Log.e(TAG, "showLogout: ac is null");
        } else {
            // The width is fixed at 300 dp, converted to pixels for the current screen density;
            // the dialog's height is wrap-content.
            int width = DimensionUtil.dip2px(activity, 300);
            int height = DimensionUtil.dip2px(activity, 230);
            final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.tysdkn_logout_dialog)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).create();
            //  ad
            SlideShowView adView = (SlideShowView) commonDialog.getView(Ry.id.tysdk_logout_banner);
            // The banner view gets the host activity through its public field rather than through
            // a constructor.
            adView.mActivity = activity;
            commonDialog.getView(Ry.id.tysdkn_logout_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            // Opens the first backconfig entry's URL and title in TYActivity. With no init data or
            // an empty list, the click only closes the dialog.
            commonDialog.getView(Ry.id.tysdkn_logout_gife).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    NewInitSdkBean newInitSdkBean = TYAppService.sNewInitSdkBean;
                    if (newInitSdkBean != null) {
                        List<NewInitSdkBean.IndexconfigBean> backconfig = newInitSdkBean.backconfig;
                        if (backconfig != null && backconfig.size() >= 1) {
                            NewInitSdkBean.IndexconfigBean indexconfigBean = backconfig.get(0);
                            TYActivity.newInstance(activity, indexconfigBean.httpurl, indexconfigBean.title);
                        }
                    }
                }
            });
            // Uses the second backconfig entry (index 1), so it needs at least two entries; with
            // exactly one configured, this button just closes the dialog.
            commonDialog.getView(Ry.id.tysdkn_logout_commni).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    NewInitSdkBean newInitSdkBean = TYAppService.sNewInitSdkBean;
                    if (newInitSdkBean != null) {
                        List<NewInitSdkBean.IndexconfigBean> backconfig = newInitSdkBean.backconfig;
                        if (backconfig != null && backconfig.size() >= 2) {
                            NewInitSdkBean.IndexconfigBean indexconfigBean = backconfig.get(1);
                            TYActivity.newInstance(activity, indexconfigBean.httpurl, indexconfigBean.title);
                        }
                    }
                }
            });
            // The dialog is dismissed before the caller is notified, and the caller receives a
            // null View, so its listener must not use the view argument.
            commonDialog.getView(Ry.id.tysdkn_logout_logout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    if (onClickListener != null)
                        onClickListener.onClick(null);
                }
            });
            // Reacts only when AppUtils.isOutPutLog() is true. Even then, the SDK main view opens
            // only if TYAppService.tyuserinfo is set. Otherwise the click is ignored and the
            // dialog stays open.
            commonDialog.getView(Ry.id.tysdkn_logout_iv).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (AppUtils.isOutPutLog()) {
                        commonDialog.dismiss();
                        if (TYAppService.tyuserinfo != null) {
                            TYFactory.getTYApi().showSDKMainView(activity);
                        }
                    }

                }
            });
            commonDialog.show();
        }
    }

    /**
     * 提示弹窗，只有ok按钮
     * DIALOG
     */
    public static void showDialog(Activity activity, boolean succ, String tipText, String logText, String ok) {
        // A null activity is ignored without logging.
        if (activity != null) {
            final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.tysdkn_show_dialog_dialog)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).create();
            commonDialog.getView(Ry.id.tysdkn_only_dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });

            TextView tv1 = (TextView) commonDialog.getView(Ry.id.tysdkn_only_dialog_tv1);
            // The empty-string concatenation turns a null argument into the text "null" instead of
            // throwing.
            tv1.setText("" + tipText);
            TextView tv2 = (TextView) commonDialog.getView(Ry.id.tysdkn_only_dialog_tv2);
            tv2.setText("" + logText);
            TextView tv3 = (TextView) commonDialog.getView(Ry.id.tysdkn_only_dialog_tv3);
            // The ok label is set on the same view that dismisses the dialog, so it serves as both
            // caption and button.
            tv3.setText("" + ok);
            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            ImageView icon = (ImageView) commonDialog.getView(Ry.id.tysdkn_only_dialog_icon);
            // succ only chooses between the success and failure drawables for the icon background;
            // the texts are shown the same either way.
            if (succ) {
                icon.setBackgroundDrawable(activity.getResources().getDrawable(Ry.drawable.tysdkn_succ));
            } else {
                icon.setBackgroundDrawable(activity.getResources().getDrawable(Ry.drawable.tysdkn_fail));
            }

            commonDialog.show();
        }
    }

    /**
     * DIALOG CODE
     */
    public static void showDialog_code(final Activity activity, String tipText, String logText, String ok, String code) {
        if (activity != null) {
            // Built with the alternate tysdkn_dialog2 style instead of the builder's default.
            final CommonDialog commonDialog = new CommonDialog.Builder(activity, Ry.style.tysdkn_dialog2).setView(Ry.layout.tysdkn_show_dialog_dialog_code)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).create();
            commonDialog.getView(Ry.id.tysdkn_dialog_close_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });

            TextView tv1 = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_tv1);
            tv1.setText("" + tipText);
            TextView tv2 = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_tv2);
            tv2.setText("" + logText);
            TextView cd = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_code);
            cd.setText("" + code);
            TextView okBtn = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_copy);
            okBtn.setText("" + ok);
            // The button copies the code through AppUtils.showCopy and leaves the dialog open;
            // only the close view dismisses it.
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.showCopy(activity, code);
                }
            });

            commonDialog.show();
        }
    }

    /**
     * A three-button system dialog: positive for camera, neutral for album, negative to cancel.
     * Each chosen listener receives a null View, and a missing listener just closes the dialog.
     */
    public static void showChoosePhoto(Activity activity, String title, final View.OnClickListener cameraListener,
                                       final View.OnClickListener albumListener) {
        new AlertDialog.Builder(activity).setTitle("" + title).setMessage("选择获取头像方式")
                .setPositiveButton("相机", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (cameraListener != null)
                            cameraListener.onClick(null);
                    }
                }).setNeutralButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (albumListener != null)
                    albumListener.onClick(null);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shows the current nickname in an EditText. On confirm, the trimmed text travels to the
     * listener as the tag of a new View; cancel closes without a callback.
     */
    public static void setNameDialog(final Activity activity, String content, final View.OnClickListener onClickListener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        final EditText edit = new EditText(activity);
        edit.setText("" + content);
        builder.setTitle("设置昵称")
                .setView(edit)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Trimming turns "  Tom " into "Tom"; a blank field yields an empty
                        // string, not null.
                        String trim = edit.getText().toString().trim();
                        if (onClickListener != null) {
                            View v = new View(activity);
                            v.setTag(trim);
                            onClickListener.onClick(v);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The title is the content text. A null or empty button text falls back to a default label,
     * and one listener serves both buttons.
     */
    public static void showStatus(final Context activity, String content, String positiveText, String negativeText, final View.OnClickListener onClickListener) {
        new AlertDialog.Builder(activity).setTitle("" + content).setPositiveButton(TextUtils
                .isEmpty(positiveText) ? "确认" : positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (onClickListener != null) {
                    View v = new View(activity);
                    // The tag repeats the same fallback, so it always equals the label on the
                    // pressed button, and the listener can tell the buttons apart by comparing
                    // tags.
                    v.setTag(TextUtils.isEmpty(positiveText) ? "确认" : positiveText);
                    onClickListener.onClick(v);
                }
            }
        }).setNegativeButton(TextUtils.isEmpty(negativeText) ? "取消" : negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (onClickListener != null) {
                    View v = new View(activity);
                    v.setTag(TextUtils.isEmpty(negativeText) ? "取消" : negativeText);
                    onClickListener.onClick(v);
                }
            }
        }).show();
    }

    public static void showInputLyaout(final Context activity, String content, String hint, int inputType, String tipText, final View.OnClickListener onClickListener) {
        // Full width, 300 dp tall and pinned to the top of the window, leaving the lower part of
        // the screen for the soft keyboard.
        final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.tysdkn_dialog_inputtext)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(DimensionUtil.dip2px(activity, 300)).setGravity(Gravity.TOP).create();
        final EditText editText = (EditText) commonDialog.getView(Ry.id.tysdkn_dialog_input_et);
        // 1 allows digits, 2 allows digits with a decimal point, and 3 allows plain text; any
        // other value keeps the input type declared in the layout.
        switch (inputType) {
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        editText.setText("" + content);
        editText.setHint("" + hint);
        editText.setFocusable(true);
        // Puts the caret after the prefilled text so typing appends to it; null or empty content
        // leaves the caret at the start.
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 0)
                editText.setSelection(content.length());
        }
        editText.setFocusableInTouchMode(true);
        // Close dismisses without calling the listener. Save dismisses and reports the trimmed
        // text as the tag of a new View.
        View close = commonDialog.getView(Ry.id.tysdkn_dialog_inputtext_nvi);
        TextView save = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_inputtext_pos);
        save.setText("" + tipText);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                String trim = editText.getText().toString().trim();
                if (onClickListener != null) {
                    View v1 = new View(activity);
                    v1.setTag(trim);
                    onClickListener.onClick(v1);
                }
            }
        });
        commonDialog.show();

        // Focus and the soft keyboard are requested 200 ms after show() on the main looper, so the
        // request runs once the dialog window is on screen rather than during show().
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();  //获取焦点
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);

    }

    public static void showUpdata(final Activity activity, final View.OnClickListener onClickListener) {
        if (activity != null) {
            // Not cancelable, so back or an outside touch cannot close it; the single button is
            // the only way out, and it forwards the real clicked view, not null.
            final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.tysdkn_show_dialog_updata)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setCancelable(false).setGravity(Gravity.CENTER).create();
            commonDialog.getView(Ry.id.tysdkn_updata_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    if (onClickListener != null)
                        onClickListener.onClick(v);
                }
            });
            commonDialog.show();
        }
    }

    public static void showTYPayPassDialog(final Context ac, String money, final PayPassCallBack callBack) {
        // A null context only logs; callBack receives neither pay nor forget.
        if (ac == null) {
            Log.e(TAG, "showTYPayPassDialog: ac is null");
        } else {
            final CommonDialog commonDialog = new CommonDialog.Builder(ac, Ry.style.tysdkn_dialog2)
                    .setView(Ry.layout.tysdkn_dialog_typay_pass)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).create();
            final EditText pass = (EditText) commonDialog.getView(Ry.id.tysdkn_dialog_pay_pass);
            commonDialog.getView(Ry.id.tysdkn_dialog_pay_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty trimmed password shows a toast and keeps the dialog open. Otherwise
                    // pay receives the trimmed password before the dialog is dismissed.
                    String trim = pass.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        Toast.makeText(ac, "密码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if (callBack != null) {
                            callBack.pay(trim);
                        }
                        commonDialog.dismiss();
                    }
                }
            });

            // The forgot-password view calls forget first and then closes the dialog.
            commonDialog.getView(Ry.id.tysdkn_dialog_pay_nopass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.forget();
                    }
                    commonDialog.dismiss();
                }
            });

            TextView tips = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_pay_money);
            // money is shown as given after a yuan sign, with no formatting or validation.
            tips.setText("￥" + money);
            // Closing calls neither pay nor forget, so the caller gets no callback in this case.
            commonDialog.getView(Ry.id.tysdkn_dialog_pay_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });

            commonDialog.show();
        }
    }


    /**
     * Public entry point: starts the login flow with an empty account and password.
     */
    public static void showlogin(final Activity activity, final OnLoginListener loginlistener) {
        showlogin(activity, loginlistener, "", "");
    }

    /**
     * The overload with account and pwd lets the register step reopen login prefilled with the new
     * credentials.
     */
    private static void showlogin(final Activity activity, final OnLoginListener loginlistener, String account, String pwd) {
        LG.e("showlogin", account);
        // Dismisses any tracked login-flow or web dialog first, so returning here from another
        // step never stacks dialogs.
        cleanDialog();
        final Handler handler = new Handler(Looper.getMainLooper());
        if (activity == null) {
            Log.e(TAG, "showLogout: ac is null");
        } else {
            // 350 dp wide and not cancelable, so the user must log in or register to leave it.
            final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.tysdkn_login_dialog)
                    .setWidth(DimensionUtil.dip2px(activity, 350))
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).setCancelable(false).create();
            // LoginPanel runs the form inside this dialog's root view and reports the user's
            // choice through onLogin or onRegiste.
            new LoginPanel(commonDialog.getView(Ry.id.tysdkn_login_root), activity, account, pwd, new LoginPanel.LoginPanelListener() {
                @Override
                public void onLogin(final String account, final String pwd) {
                    // The swap is posted 100 ms later on the main looper. This dialog is dismissed
                    // and showlogining starts with the entered credentials on the main thread,
                    // whatever thread the panel called from.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                            showlogining(activity, account, pwd, loginlistener);
                        }
                    }, 100);
                }

                @Override
                public void onRegiste() {
                    // Same delayed swap, but into the phone-register dialog.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                            showPhoneRegiste(activity, loginlistener);
                        }
                    }, 100);
                }
            });
            // Tracked only after show(), so the next step's cleanDialog can dismiss it even if
            // none of its own callbacks fired.
            commonDialog.show();
            sDialogs.add(commonDialog);
        }
    }

    private static void showlogining(final Activity activity, String account, String pwd, final OnLoginListener loginlistener) {
        // Clears earlier steps, including the login dialog, before showing progress.
        cleanDialog();
        if (activity == null) {
            Log.e(TAG, "showLogout: ac is null");
        } else {
            final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.tysdkn_logining_dialog)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.TOP).setCancelable(false).create();
            // LoggingInPanel performs the login with account and pwd and reports through the
            // listeners below. The click listener turns off quick login through ActivityHelper and
            // returns to an empty login dialog.
            LoggingInPanel loggingInPanel = new LoggingInPanel(commonDialog.getView(Ry.id.tysdkn_dialog_logining_root), activity, account, pwd, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityHelper.setQuickLogin(activity, false);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                            showlogin(activity, loginlistener);
                        }
                    });
                }
            }, new OnLoginListener() {
                @Override
                public void loginSuccess(LoginSucParam loginSucParam, RealNameInfo realNameInfo) {
                    if (loginlistener != null)
                        loginlistener.loginSuccess(loginSucParam, realNameInfo);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                        }
                    });

                }

                @Override
                public void loginError(ErrorMsg msg) {
                    // The error reaches the caller only when getCanLoginErrorCB() is true. In
                    // every case this dialog is replaced by a fresh, empty login dialog.
                    if (TYFactory.getTYApi().getCanLoginErrorCB()) {
                        if (loginlistener != null)
                            loginlistener.loginError(msg);
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                            showlogin(activity, loginlistener);
                        }
                    });
                }
            }, new OnNeedAuth() {
                @Override
                public void needIDAuth() {   //  需要实名制认证
                    // The user goes back to the login dialog. Only listeners that also implement
                    // OnLoginAuthListener hear about the real-name requirement; a plain
                    // OnLoginListener gets no call.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                            showlogin(activity, loginlistener);
                        }
                    });
                    if (loginlistener != null && loginlistener instanceof OnLoginAuthListener) {
                        ((OnLoginAuthListener) loginlistener).needIDAuth();
                    }
                }
            });
            commonDialog.show();
            // The panel's handler is captured so that dismissing this dialog, by any path, removes
            // every pending callback and message, and queued panel work cannot run after the
            // dialog closes.
            final Handler finalHandler = loggingInPanel.handler;
            commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (finalHandler != null) {
                        finalHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
            // Tracked so the next login-flow step or a return to showlogin can close it.
            sDialogs.add(commonDialog);
        }
    }

    /**
     * Dismisses every non-null tracked dialog and then empties the list. Dialogs that already
     * closed through their own buttons stay listed until this runs.
     */
    private static void cleanDialog() {
        if (sDialogs != null) {
            for (Dialog sDialog : sDialogs) {
                if (sDialog != null) {
                    sDialog.dismiss();
                }
            }

            sDialogs.clear();
        }
    }

    private static void showPhoneRegiste(final Activity activity, final OnLoginListener loginlistener) {
        // Like the other login steps, this clears the previous dialog before building its own.
        cleanDialog();
        if (activity == null) {
            Log.e(TAG, "showLogout: ac is null");
        } else {
            // Full height, no title and not cancelable; the register view's own back action is the
            // way out.
            final CommonDialog commonDialog = new CommonDialog.Builder(activity).setView(Ry.layout.tysdkn_phone_registe_dialog)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setGravity(Gravity.CENTER_VERTICAL).setNoTitle(true).setCancelable(false).create();
            new RegisterDialog(activity, commonDialog.findViewById(Ry.id.tysdkn_reg_dilog_root), new RegisterDialog.RegisterListener() {
                @Override
                public void onBack() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                            showlogin(activity, loginlistener);
                        }
                    });
                }

                @Override
                public void onRegisteSucc(final String account, final String pwd) {
                    //注册成功，带账号密码返回登录
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                            showlogin(activity, loginlistener, account, pwd);
                        }
                    });
                }

                @Override
                public void ononRegisteFail(OnetError err) {
                    // A failed registration keeps this dialog open. The message is toasted only
                    // when TYSDKManager.sShowRegistErrorMsg is set, and the caller receives an
                    // ErrorMsg built from the error's code and message only when
                    // getCanLoginErrorCB() is true.
                    if (TYSDKManager.sShowRegistErrorMsg)
                        AppUtils.show(activity, err.getMsg());

                    if (TYFactory.getTYApi().getCanLoginErrorCB()) {
                        if (loginlistener != null)
                            loginlistener.loginError(new ErrorMsg(err.getCode(), err.getMsg()));
                    }
                }
            });
            commonDialog.show();
            sDialogs.add(commonDialog);
        }
    }

    public static void showMessageDialog(Activity activity, String title, String contents, String kown) {
        if (activity != null) {
            // Both the acknowledge button and the close view only dismiss; nothing is reported
            // back to the caller.
            final CommonDialog commonDialog = new CommonDialog.Builder(activity, Ry.style.tysdkn_dialog2).setView(Ry.layout.tysdkn_show_dialog_messge)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).create();

            TextView title_text = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_message_title);
            title_text.setText("" + title);
            TextView contents_text = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_message_content);
            contents_text.setText("" + contents);
            TextView btn_konw = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_message_konw);
            btn_konw.setText("" + kown);
            btn_konw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });

            commonDialog.getView(Ry.id.tysdkn_dialog_message_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }
    }


    /**
     * Not added to sDialogs, so a later cleanDialog leaves this dialog open.
     */
    public static void forgetPwd(final Activity activity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        if (activity == null) {
            Log.e(TAG, "showLogout: ac is null");
        } else {
            final CommonDialog commonDialog = new CommonDialog.Builder(activity)
                    .setView(Ry.layout.tysdkn_dialog_forget)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).setNoTitle(true).create();
            // When ForgetPwdPanel fires its listener, the dialog closes 100 ms later on the main
            // looper.
            new ForgetPwdPanel(commonDialog.getView(Ry.id.tysdkn_dialog_forget_root), activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commonDialog.dismiss();
                        }
                    }, 100);
                }
            });
            commonDialog.show();
        }
    }

    /**
     * 网页弹窗
     */
    public static void showWebview(Activity activity, String title, String url, String token) {
        if (activity == null) {
            Log.e(TAG, "showWebview: ac is null");
        } else {
            // Quick login is switched off through ActivityHelper before the page is shown.
            ActivityHelper.setQuickLogin(activity, false);
            final CommonDialog commonDialog = new CommonDialog.Builder(activity)
                    .setView(Ry.layout.tysdkn_dialog_wb)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).create();
            TextView textView = (TextView) commonDialog.getView(Ry.id.tysdkn_dialog_wb_title);
            textView.setText("" + title);
            ProgressWebView webView = (ProgressWebView) commonDialog.getView(Ry.id.tysdkn_dialog_wb);
            // LoginWebPage receives the web view, URL, token and title view, and its onClose
            // callback is the only code path here that dismisses the dialog.
            new LoginWebPage(activity, webView, url, textView, token, new LoginWebPage.CloseListener() {
                @Override
                public void onClose() {
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
            // Tracked, so the next login-flow step closes the web dialog along with any other
            // tracked dialog.
            sDialogs.add(commonDialog);
        }

    }

    public static CommonDialog showAccountList(Activity ac, BaseAdapter adapter) {
        // No null check on ac. The dialog is 350 by 300 dp, and the shown dialog is returned so
        // the caller holds it.
        final CommonDialog commonDialog = new CommonDialog.Builder(ac).setView(Ry.layout.tysdkn_login_dialog_account_list)
                .setWidth(DimensionUtil.dip2px(ac, 350))
                .setHeight(DimensionUtil.dip2px(ac, 300)).setGravity(Gravity.CENTER).create();
        ListView listView = (ListView) commonDialog.getView(Ry.id.tysdkn_dialog_account_listview);
        listView.setCacheColorHint(Color.TRANSPARENT);
        // 5 dp of horizontal padding, converted to pixels, keeps rows off the dialog edges.
        listView.setPadding(DimensionUtil.dip2px(ac, 5), 0, DimensionUtil.dip2px(ac, 5), 0);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(Color.TRANSPARENT);//没有拖动背景变黑问题的处理
        commonDialog.show();
        return commonDialog;
    }
}
