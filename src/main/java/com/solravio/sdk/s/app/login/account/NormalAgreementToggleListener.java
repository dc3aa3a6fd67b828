/*
 * Agreement checkbox handler for the name-and-password bind tab. It flips normalAgreementChecked,
 * which normalLogin requires before it sends a request, and then repaints the box and the
 * agreement text for the new state.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;

import com.solravio.sdk.framework.utils.CommonUtil;

/** 普通绑定协议复选框点击 */
class NormalAgreementToggleListener implements View.OnClickListener {
	final BindLoginView owner;

	NormalAgreementToggleListener(BindLoginView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View checkBoxView) {
		// Flips first, then paints from the new value. The flag starts true, so the first tap
		// shows the unchecked box and black text; the next tap restores the checked box and the
		// agreement colour.
		owner.normalAgreementChecked = !owner.normalAgreementChecked;
		if (owner.normalAgreementChecked) {
			owner.normalCheckBox.setImageResource(
					CommonUtil.getResourcesID("solravio_agreement_checked", "drawable", owner.getActivity()));
			owner.normalAgreementText.setTextColor(owner.getActivity().getResources().getColor(
					CommonUtil.getResourcesID("solravio_bind_agreement_text", "color", owner.getActivity())));
		} else {
			owner.normalCheckBox.setImageResource(
					CommonUtil.getResourcesID("solravio_agreement_unchecked", "drawable", owner.getActivity()));
			owner.normalAgreementText.setTextColor(owner.getActivity().getResources().getColor(
					CommonUtil.getResourcesID("solravio_login_text_black", "color", owner.getActivity())));
		}
	}
}
