/*
 * Delete handler for one dropdown row. It removes the user from the store by its uname, drops the
 * entry from the shared list, and refreshes the adapter so the remaining rows rebind at their new
 * positions.
 */
package com.solravio.sdk.s.app.login.adapter;

import android.view.View;

import com.solravio.sdk.framework.userstore.UserInfoStore;

class AccountDeleteListener implements View.OnClickListener {
	private final int position;
	final AccountAdapter adapter;
	
	AccountDeleteListener(AccountAdapter adapter, int index) {
		this.adapter = adapter;
		position = index;
	}

	@Override
	public void onClick(View v) {
		UserInfoStore store = new UserInfoStore(adapter.context);
		store.removeUser(adapter.context, adapter.accounts.get(position).getUname());
		adapter.accounts.remove(position);
		adapter.notifyDataSetChanged();
	}
}
