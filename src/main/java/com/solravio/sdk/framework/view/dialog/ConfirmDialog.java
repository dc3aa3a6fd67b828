/*
 * Shows a two-button confirmation dialog whose layout, theme and view ids are looked up by name at
 * runtime in the app's own package. The message is fixed at construction, and the button labels
 * come from the fields' defaults. Call setConfirmListener to receive clicks, which
 * CancelClickListener and ConfirmClickListener read from the package-visible listener field. The
 * clicks only notify the listener.
 */
package com.solravio.sdk.framework.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialog extends Dialog{


	private Button cancelButton;
	private Button confirmButton;

	private TextView contentView;

	/**
	 * 取消按钮文字
	 */
	private String cancelText="取消";
	/**
	 * 确认按钮文字
	 */
	private String confirmText="确认";
	/**
	 * 内容
	 */
	private String message;

	private Context context;

	/**
	 * Package-visible so the two click listener classes can read it. While it is null, both
	 * buttons do nothing.
	 */
	ConfirmListener listener;


	/**
	 * Resolves a resource id from its name and type, such as "layout", in the context's package.
	 * Resources.getIdentifier returns 0 when no such resource exists.
	 */
	public static int getResourceId(Context context,String name, String resourceType) {
		Resources mResources = context.getResources();
		String packageName = context.getPackageName();
		return mResources.getIdentifier(name, resourceType, packageName);
	}

	public void setConfirmListener(ConfirmListener listener) {
		this.listener = listener;
	}


	public ConfirmDialog(Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is applied before setContentView inflates the layout.
		this.getContext().setTheme(getResourceId(context,"solravio_dialog_theme_main","style"));
		setContentView(getResourceId(context,"solravio_dialog_confirm","layout"));

		// findViewById can only find these views after setContentView, so this order must stay.
		contentView = (TextView) findViewById(getResourceId(context,"content","id"));

		cancelButton = (Button)findViewById(getResourceId(context,"cancel","id"));
		confirmButton = (Button)findViewById(getResourceId(context,"confirm","id"));

		contentView.setText(message);
		cancelButton.setText(cancelText);
		confirmButton.setText(confirmText);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		// Touching outside the dialog does not cancel it, so the user has to press a button.
		setCanceledOnTouchOutside(false);

	}

	public interface ConfirmListener {

		void onConfirm();

		void onCancel();
	}

}
