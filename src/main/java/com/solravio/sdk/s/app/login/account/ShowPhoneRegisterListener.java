/*
 * Switches the register page to the phone tab, mirroring the account tab listener's colors and
 * visibility changes.
 */
package com.solravio.sdk.s.app.login.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.view.common.SmsCountDown;

class ShowPhoneRegisterListener implements OnClickListener {
   final RegisterPage panel;

   ShowPhoneRegisterListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      if(!this.panel.isDoubleClick()) {
         // The countdown is created on the first visit to this tab, bound to sendCodeText with a
         // count of 60, and reused afterwards. The send-code listener calls start on it, so it
         // must exist by then.
         if(this.panel.countDownTimer == null) {
            this.panel.countDownTimer = new SmsCountDown(this.panel.sendCodeText, 60, this.panel.getActivity());
         }

         this.panel.phoneTab.setTextColor(this.panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("solravio_login_text_black", "color", this.panel.getActivity())));
         this.panel.normalTab.setTextColor(this.panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("solravio_login_text_gray_dark", "color", this.panel.getActivity())));
         this.panel.normalBtnLayout.setVisibility(View.GONE);
         this.panel.normalTabLine.setVisibility(View.GONE);
         this.panel.phoneBtnLayout.setVisibility(View.VISIBLE);
         this.panel.phoneTabLine.setVisibility(View.VISIBLE);
      }

   }
}
