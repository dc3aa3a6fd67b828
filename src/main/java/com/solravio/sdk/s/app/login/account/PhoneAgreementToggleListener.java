/*
 * Agreement checkbox handler for the phone bind tab. It flips phoneAgreementChecked, which
 * phoneBind requires before it sends a request, and then repaints the box and the agreement text
 * for the new state.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

import com.solravio.sdk.framework.utils.CommonUtil;

/** 手机绑定协议复选框点击 */
class PhoneAgreementToggleListener implements View.OnClickListener {
	final BindLoginView owner;

	PhoneAgreementToggleListener(BindLoginView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View checkBoxView) {
		// Flips first, then paints from the new value. The flag starts true, so the first tap
		// shows the unchecked box and black text; the next tap restores the checked box and the
		// agreement colour.
		owner.phoneAgreementChecked = !owner.phoneAgreementChecked;
		if (owner.phoneAgreementChecked) {
			owner.phoneCheckBox.setImageResource(
					CommonUtil.getResourcesID("solravio_agreement_checked", "drawable", owner.getActivity()));
			owner.phoneAgreementText.setTextColor(owner.getActivity().getResources().getColor(
					CommonUtil.getResourcesID("solravio_bind_agreement_text", "color", owner.getActivity())));
		} else {
			owner.phoneCheckBox.setImageResource(
					CommonUtil.getResourcesID("solravio_agreement_unchecked", "drawable", owner.getActivity()));
			owner.phoneAgreementText.setTextColor(owner.getActivity().getResources().getColor(
					CommonUtil.getResourcesID("solravio_login_text_black", "color", owner.getActivity())));
		}
	}
}
