/*
 * Switches the register page to the account tab. It logs reg_show_name, darkens this tab's text,
 * greys the phone tab, and swaps which form layout and underline are visible.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.solravio.sdk.framework.utils.CommonUtil;

class ShowNormalRegisterListener implements OnClickListener {
   final RegisterPage panel;

   ShowNormalRegisterListener(RegisterPage panel) {
      this.panel = panel;
   }

   public void onClick(View v) {
      if(!this.panel.isDoubleClick()) {
         // Logged on every tap that is not a double click, even when the tab is already shown.
         this.panel.loginApi.submitLog("reg_show_name");
         System.out.println("普通注册。。。");
         this.panel.normalTab.setTextColor(this.panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("solravio_login_text_black", "color", this.panel.getActivity())));
         this.panel.phoneTab.setTextColor(this.panel.getActivity().getResources().getColor(CommonUtil.getResourcesID("solravio_login_text_gray_dark", "color", this.panel.getActivity())));
         this.panel.phoneBtnLayout.setVisibility(View.GONE);
         this.panel.phoneTabLine.setVisibility(View.GONE);
         this.panel.normalBtnLayout.setVisibility(View.VISIBLE);
         this.panel.normalTabLine.setVisibility(View.VISIBLE);
         // Register config is loaded only when the account field exists and is empty, so selecting
         // the tab again keeps whatever was already filled in.
         if(this.panel.normalAccountInput != null && TextUtils.isEmpty(this.panel.normalAccountInput.getText())) {
            this.panel.loadRegisterConfig();
         }
      }

   }
}
