/*
 * Shows an amount dialog that cannot be cancelled; its theme, layout and views are all found by
 * resource name. The two button listeners read the package-private fields here. The callback
 * should be set with setMoneyCallback before the user taps, since confirm dismisses only when a
 * callback exists.
 */
package com.solravio.sdk.m.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * 金额选择框
 *
 */
public class MoneySelectDialog extends Dialog {
	Context context;
	MoneyCallback callback;

	EditText moneyInput;
	private Button cancelButton;
	private Button confirmButton;

	public MoneySelectDialog(Context context) {
		super(context);
		this.context = context;
	}

	public interface MoneyCallback {
		void onCancel();
		void onConfirm(String money);
	}

	public void setMoneyCallback (MoneyCallback callback) {
		this.callback = callback;
	}

	/**
	 * getIdentifier returns 0 when the app package has no resource of that name and type.
	 */
	public int getResourceId (Context context, String res, String type) {
		return context.getResources().getIdentifier(res, type, context.getPackageName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(getResourceId(context, "solravio_dialog_theme_main", "style"));		
		setContentView(getResourceId(context, "solravio_dialog_money", "layout"));
		moneyInput = (EditText) findViewById(getResourceId(context, "money", "id"));
		cancelButton = (Button) findViewById(getResourceId(context, "cancel", "id"));
		confirmButton = (Button) findViewById(getResourceId(context, "confirm", "id"));
		cancelButton.setOnClickListener(new MoneyCancelClickListener(this));
		confirmButton.setOnClickListener(new MoneyConfirmClickListener(this));
		// Only the cancel and confirm buttons can close the dialog.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	
}
