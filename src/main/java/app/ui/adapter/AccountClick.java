package app.ui.adapter;

import android.view.View;

import cache.Account;

final class AccountClick implements View.OnClickListener {
    private final AccountListAdapter adapter;
    private final Account account;
    private final boolean delete;

    AccountClick(AccountListAdapter adapter, Account account, boolean delete) {
        this.adapter = adapter;
        this.account = account;
        this.delete = delete;
    }

    @Override
    public void onClick(View v) {
        AccountListAdapter.AccountActionListener listener = adapter.getListener();
        if (listener == null) {
            return;
        }
        if (delete) {
            listener.onAccountDeleted(account);
        } else {
            listener.onAccountSelected(account);
        }
    }
}
