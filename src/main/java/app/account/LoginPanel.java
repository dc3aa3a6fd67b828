/*
 * Runs the account-and-password login form. It binds the inputs, a password visibility toggle, a
 * saved-account picker, and the register and forgot-password links, then passes checked
 * credentials to LoginPanelListener.onLogin. Credentials can come from constructor presets, which
 * log in at once when both are given. They can also come from a saved account loaded in the
 * background when storage permission is granted; this logs in automatically only when the
 * quick-login preference is on. A third source is the picker list. Every login attempt first saves
 * the pair to AccountDb when permission allows, then checks the network before calling the
 * listener.
 */
package app.account;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.prefs.ActivityHelper;
import app.ui.adapter.AccountListAdapter;
import db.AccountDb;
import cache.Account;

import com.sdk.tysdk.ui.CommonDialog;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.PermissionUtil;
import com.sdk.tysdk.utils.Ry;

import java.util.List;

public class LoginPanel {
    private Activity activity;
    private View rootView;
    private LayoutInflater inflater;
    /**
     * Starts false, which assumes the password field is masked at first; each tap on the toggle
     * flips it and the input type together.
     */
    private boolean passwordVisible;
    private LoginPanelListener listener;
    private View accountRoot;
    private EditText accountInput;
    private EditText passwordInput;
    private CommonDialog accountDialog;
    private String presetAccount;
    private String presetPassword;
    /**
     * Refilled from AccountDb each time the picker opens. The adapter and the delete callback both
     * work on it.
     */
    private List<Account> accountList;

    public LoginPanel(View rootView, Activity activity, String account, String password, LoginPanelListener listener) {
        this.rootView = rootView;
        this.activity = activity;
        this.listener = listener;
        this.presetAccount = account;
        this.presetPassword = password;
        // Presets are handled inside bindViews before the saved account is loaded. A saved account
        // that arrives later overwrites both inputs and may trigger a second login if quick login
        // is on.
        bindViews();

        if (PermissionUtil.canREAD_WRITE(activity)) {
            loadSavedAccount();
        }
    }

    private void bindViews() {
        inflater = activity.getLayoutInflater();
        accountInput = (EditText) rootView.findViewById(Ry.id.tysdkn_login_username);
        passwordInput = (EditText) rootView.findViewById(Ry.id.tysdkn_login_pass);
        final View accountPickButton = rootView.findViewById(Ry.id.tysdkn_login_username_s);
        accountRoot = rootView.findViewById(Ry.id.tysdkn_input_account_root);
        accountPickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountPicker(accountPickButton);
            }
        });

        rootView.findViewById(Ry.id.tysdkn_login_pass_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    // Switching between the password and visible-password variations keeps the
                    // class as text and changes only the masking.
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                }
            }
        });

        rootView.findViewById(Ry.id.tysdkn_login_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        rootView.findViewById(Ry.id.tysdkn_login_zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRegiste();
                }
            }
        });
        rootView.findViewById(Ry.id.tysdkn_login_wj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgot-password opens through Dialogs.forgetPwd and is not reported to the
                // listener.
                Dialogs.forgetPwd(activity);
            }
        });

        if (!TextUtils.isEmpty(presetAccount)) {
            accountInput.setText(presetAccount);
            // A preset password is used only together with a preset account, and only then does
            // the login start right away.
            if (!TextUtils.isEmpty(presetPassword)) {
                passwordInput.setText(presetPassword);
                doLogin();
            }
        }
    }

    private void loadSavedAccount() {
        // The database read runs in doInBackground and the input updates in onPostExecute, so the
        // EditText fields are changed on the main thread.
        new AsyncTask<Void, Void, Account>() {
            protected Account doInBackground(Void... params) {
                return loadAccount(params);
            }

            private Account loadAccount(Void[] params) {
                Account temp = null;
                try {
                    temp = AccountDb.getInstance(activity).getSavedAccount();
                } catch (Exception e) {
                    Log.e("getSqliteUser", "code " + e.getMessage());
                    e.printStackTrace();
                }
                return temp;
            }

            protected void onPostExecute(Account result) {
                applyAccount(result);
                super.onPostExecute(result);
            }

            private void applyAccount(Account result) {
                // The saved account is applied only when both the account and the password are
                // non-empty.
                if (result != null && !TextUtils.isEmpty(result.account)
                        && !TextUtils.isEmpty(result.password)) {
                    accountInput.setText(result.account);
                    passwordInput.setText(result.password);
                    // The quick-login preference defaults to false, so without it the fields are
                    // only filled in.
                    if (ActivityHelper.isQuickLogin(activity)) {
                        doLogin();
                    }
                }
            }
        }.execute();
    }

    private void doLogin() {
        String accountString = accountInput.getText().toString().trim();
        String passwordString = passwordInput.getText().toString().trim();

        if (TextUtils.isEmpty(accountString)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(passwordString)) {
            showToast("请输入密码");
            return;
        }

        // Credentials are saved before the network check, so an offline attempt still stores them.
        // An existing entry is replaced by deleting it and saving it again.
        if (PermissionUtil.canREAD_WRITE(activity)) {
            if (!AccountDb.getInstance(activity).hasAccount(accountString)) {
                AccountDb.getInstance(activity).saveAccount(accountString, passwordString);
            } else {
                AccountDb.getInstance(activity).deleteAccount(accountString);
                AccountDb.getInstance(activity).saveAccount(accountString, passwordString);
            }
        }
        checkAndLogin(accountString, passwordString);


    }

    private void checkAndLogin(String accountString, String passwordString) {
        // The network is checked first, so when offline only "网络错误" is shown. The empty checks
        // repeat the ones in doLogin because this method has its own entry point.
        if (!HttpUtils.isNetWorkConneted(activity)) {
            showToast("网络错误");
            return;
        }

        if (TextUtils.isEmpty(accountString)) {
            showToast("请输入账号");
            return;
        }

        if (TextUtils.isEmpty(passwordString)) {
            showToast("请输入密码");
            return;
        }

        if (listener != null) {
            listener.onLogin(accountString, passwordString);
        }
    }

    private void showToast(String message) {
        AppUtils.show(activity, message);
    }

    private void showAccountPicker(final View anchor) {

        // Without storage permission the picker is not shown; permission is requested with code
        // 456, and the user must tap again after granting it.
        if (!PermissionUtil.canREAD_WRITE(activity)) {//没有SD卡权限
            Toast.makeText(activity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
            PermissionUtil.requestPermissions_EXTERNAL_STORAGE(activity, 456);
            return;
        }

        // A second tap while the dialog is open closes it instead of opening another one.
        if (accountDialog != null && accountDialog.isShowing()) {
            accountDialog.dismiss();
            return;
        }

        if (accountList != null) {
            accountList.clear();
        }
        accountList = AccountDb.getInstance(activity).getAccounts();
        // With no saved accounts the tap does nothing, with no message.
        if (accountList == null || accountList.size() == 0) {
            return;
        }

        final AccountListAdapter adapter = new AccountListAdapter(accountList, activity);
        adapter.setListener(new AccountListAdapter.AccountActionListener() {
            @Override
            public void onAccountSelected(Account account) {
                accountInput.setText(account.account);
                passwordInput.setText(account.password);
                // accountDialog is set when the dialog is shown, which comes before any item can
                // be picked.
                accountDialog.dismiss();
            }

            @Override
            public void onAccountDeleted(Account account) {
                if (!PermissionUtil.canREAD_WRITE(activity)) {//没有SD卡权限
                    Toast.makeText(activity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
                    PermissionUtil.requestPermissions_EXTERNAL_STORAGE(activity, 456);
                    return;
                }

                // If the account being deleted is the one in the input (compared after trimming),
                // both fields are cleared so it is not used by mistake.
                if (accountInput.getText().toString().trim().equals(account.account)) {
                    accountInput.setText("");
                    passwordInput.setText("");
                }

                AccountDb.getInstance(activity).deleteAccount(account.account);

                // The entry is removed from the list given to the adapter, then the adapter is
                // refreshed to show the change.
                accountList.remove(account);
                adapter.notifyDataSetChanged();

                // Deleting the last entry closes the dialog, because an empty picker is never
                // shown.
                if (accountList.size() == 0) {
                    accountDialog.dismiss();
                }

            }
        });

        accountDialog = Dialogs.showAccountList(activity, adapter);
    }

    /**
     * onLogin receives trimmed, non-empty credentials after the network check; onRegiste is called
     * for the register link.
     */
    public interface LoginPanelListener {
        void onLogin(String username, String password);

        void onRegiste();
    }
}
