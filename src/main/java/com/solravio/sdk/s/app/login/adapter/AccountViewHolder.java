/*
 * Caches a row's name text and delete icon so reused rows skip the view lookups.
 */
package com.solravio.sdk.s.app.login.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class AccountViewHolder {
	TextView nameView;
	ImageView deleteView;

	final AccountAdapter adapter;

	public AccountViewHolder(AccountAdapter adapter) {
		this.adapter = adapter;
	}
}
