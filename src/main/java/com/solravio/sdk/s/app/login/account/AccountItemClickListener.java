/*
 * Handles a tap on a saved-account row in the dropdown by closing the popup and filling both login
 * fields from the chosen entry.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
	final AccountLoginView page;

	AccountItemClickListener(AccountLoginView page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (page.accountPopup != null) {
            page.accountPopup.dismiss();
        }
        // position indexes savedAccounts, the same list object the adapter displays, so each row
        // matches its entry.
        page.accountInput.setText(page.savedAccounts.get(position).getVname());
        page.passwordInput.setText(page.savedAccounts.get(position).getPassword());
	}
}
