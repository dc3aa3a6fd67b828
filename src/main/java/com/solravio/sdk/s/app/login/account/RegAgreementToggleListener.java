/*
 * Phone-form counterpart of the agreement toggle. It flips phoneAgreed and repaints checkBox and
 * agreementTip, leaving the account form's flag untouched.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.solravio.sdk.framework.utils.CommonUtil;

class RegAgreementToggleListener implements OnClickListener {
   final RegisterPage panel;

   RegAgreementToggleListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      // The flag is flipped before the branch, so the branch paints the new state.
      this.panel.phoneAgreed = !this.panel.phoneAgreed;
      // The checked image goes with the agreement text color and the unchecked image with plain
      // black, matching the account form's toggle.
      if(this.panel.phoneAgreed) {
         this.panel.checkBox.setImageResource(CommonUtil.getResourcesID("solravio_agreement_checked", "drawable", this.panel.getActivity()));
         this.panel.agreementTip.setTextColor(this.panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("solravio_regist_agreement_text", "color", this.panel.getActivity())));
      } else {
         this.panel.checkBox.setImageResource(CommonUtil.getResourcesID("solravio_agreement_unchecked", "drawable", this.panel.getActivity()));
         this.panel.agreementTip.setTextColor(this.panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("solravio_login_text_black", "color", this.panel.getActivity())));
      }

   }
}
