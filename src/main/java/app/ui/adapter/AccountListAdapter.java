package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.tysdk.utils.RUtils;

import java.util.List;

import cache.Account;

/**
 * 登录过的账号列表: 点账号选中, 点删除删掉
 */
public class AccountListAdapter extends BaseAdapter {
    private final List<Account> accounts;
    private final Activity activity;
    private AccountActionListener listener;

    public AccountListAdapter(List<Account> accounts, Activity activity) {
        this.accounts = accounts;
        this.activity = activity;
    }

    public void setListener(AccountActionListener listener) {
        this.listener = listener;
    }

    AccountActionListener getListener() {
        return listener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(RUtils.getLayout(activity, "tysdkn_login_dialog_account_list_item"), parent, false);
        }
        Account account = accounts.get(position);
        TextView name = (TextView) view.findViewById(RUtils.getId(activity, "name"));
        name.setText(account.account);
        name.setOnClickListener(new AccountClick(this, account, false));
        view.findViewById(RUtils.getId(activity, "delete")).setOnClickListener(new AccountClick(this, account, true));
        return view;
    }

    public interface AccountActionListener {
        void onAccountSelected(Account account);

        void onAccountDeleted(Account account);
    }
}
