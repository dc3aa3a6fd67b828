/*
 * Checks the typed amount before handing it to the dialog's callback. Empty input, or an amount
 * above 100000, shows a toast from a string resource and leaves the dialog open.
 */
package com.solravio.sdk.m.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solravio.sdk.m.utils.MCommonUtil;

class MoneyConfirmClickListener implements View.OnClickListener {
    final MoneySelectDialog dialog;

    MoneyConfirmClickListener(MoneySelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String moneyInput = dialog.moneyInput.getText().toString();
        if (TextUtils.isEmpty(moneyInput)) {
            String tips = MCommonUtil.getStringByName("solravio_tips_pay_input_money", dialog.context);
            Toast.makeText(dialog.context, tips, Toast.LENGTH_SHORT).show();
        } else if(Integer.parseInt(moneyInput) > 100000) {
            String tips = MCommonUtil.getStringByName("solravio_tips_pay_money_limit", dialog.context);
            Toast.makeText(dialog.context, tips, Toast.LENGTH_SHORT).show();
        } else {
            // With no callback set, the dialog stays open after a valid amount.
            if (dialog.callback != null) {
                dialog.callback.onConfirm(moneyInput);
                dialog.dismiss();
            }
        }
    }
}
