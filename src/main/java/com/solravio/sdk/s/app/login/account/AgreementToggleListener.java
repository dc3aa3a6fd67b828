/*
 * Flips the register page's agreement flag for the account form and repaints its checkbox image
 * and agreement tip text to match the new state.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.solravio.sdk.framework.utils.CommonUtil;

class AgreementToggleListener implements OnClickListener {
   final RegisterPage panel;

   AgreementToggleListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      // The flag is toggled first so the branch below paints the state the user just chose; a
      // second click restores the previous look.
      this.panel.normalAgreed = !this.panel.normalAgreed;
      if(this.panel.normalAgreed) {
         // The agreed state pairs the checked image with the agreement text color; the else branch
         // pairs the unchecked image with plain black.
         this.panel.normalCheckBox.setImageResource(CommonUtil.getResourcesID("solravio_agreement_checked", "drawable", this.panel.getActivity()));
         this.panel.agreementTip2.setTextColor(this.panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("solravio_regist_agreement_text", "color", this.panel.getActivity())));
      } else {
         this.panel.normalCheckBox.setImageResource(CommonUtil.getResourcesID("solravio_agreement_unchecked", "drawable", this.panel.getActivity()));
         this.panel.agreementTip2.setTextColor(this.panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("solravio_login_text_black", "color", this.panel.getActivity())));
      }

   }
}
