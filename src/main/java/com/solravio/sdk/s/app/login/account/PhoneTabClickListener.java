/*
 * Phone-tab handler on the bind page. It ignores rapid repeat taps, makes sure the code countdown
 * exists, sets the phone tab to black and the other tab to dark gray, and shows only the phone
 * buttons and the phone underline.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.view.common.SmsCountDown;

/** 点击手机绑定Tab：切换显示 */
class PhoneTabClickListener implements View.OnClickListener {
	final BindLoginView owner;

	PhoneTabClickListener(BindLoginView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View tabView) {
		if (!owner.isDoubleClick()) {
			// bindViews skips creating the timer when the phone buttons start hidden, so the first
			// switch to this tab creates it here with a count of 60.
			if (owner.codeTimer == null) {
				owner.codeTimer = new SmsCountDown(owner.codeButton, 60, owner.getActivity());
			}
			owner.phoneTab.setTextColor(
					owner.getActivity().getResources().getColor(
					CommonUtil.getResourcesID("solravio_login_text_black", "color", owner.getActivity())));
			owner.normalTab.setTextColor(
					owner.getActivity().getResources().getColor(
					CommonUtil.getResourcesID("solravio_login_text_gray_dark", "color", owner.getActivity())));
			owner.normalButtonLayout.setVisibility(View.GONE);
			owner.normalTabLine.setVisibility(View.GONE);
			owner.phoneButtonLayout.setVisibility(View.VISIBLE);
			owner.phoneTabLine.setVisibility(View.VISIBLE);
		}
	}
}
