/*
 * List adapter for the saved accounts in the login dropdown. Rows are inflated once and reused
 * through an AccountViewHolder stored in the row's tag. Each bind shows the account's display
 * name, attaches a delete listener for that index, and gives the first row a different background.
 */
package com.solravio.sdk.s.app.login.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.utils.CommonUtil;

import java.util.List;

public class AccountAdapter extends BaseAdapter{
	
	List<UserInfo> accounts;
	Context context;
	public AccountAdapter(Context context ,List<UserInfo> accounts){
		this.context = context;
		this.accounts = accounts;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the dropdown shows no rows.
		return accounts != null ? accounts.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return accounts != null ? accounts.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0; the click handlers use positions instead.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		AccountViewHolder holder = null;
		if (convertView == null) {
			convertView = ((Activity)context).getLayoutInflater().inflate(CommonUtil.getResourcesID("solravio_login_account_more_item", "layout", context), null);
			holder = new AccountViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(CommonUtil.getResourcesID("name", "id", context));
			holder.deleteView = (ImageView) convertView
					.findViewById(CommonUtil.getResourcesID("delete", "id", context));
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}
		holder.nameView.setFocusable(false);
		holder.nameView.setText(accounts.get(index).getVname());
		holder.deleteView.setFocusable(false);
		// A new listener is created on every bind and captures the current index, so after a
		// delete the refreshed rows carry their updated positions.
		holder.deleteView.setOnClickListener(new AccountDeleteListener(this, index));
		// Row 0 gets the gray background and every later row gets white; rebinding after a delete
		// moves the gray to the new first row.
		if (index == 0) {
			convertView.setBackgroundResource(CommonUtil.getResourcesID("solravio_bg_listview_gray", "drawable", context));
		} else {
			convertView.setBackgroundResource(CommonUtil.getResourcesID("solravio_bg_listview_white", "drawable", context));
		}
		return convertView;
	}

}
