package com.solravio.sdk.app.login;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.s.core.util.WebLauncher;

/**
 * Opens the scroll-notice link through WebLauncher when the notice text is tapped.
 */
class LoginScreenNoticeListener implements android.view.View.OnClickListener {
	final LoginScreenDialog dialog;

	LoginScreenNoticeListener(LoginScreenDialog loginScreenDialog) {
		dialog = loginScreenDialog;
	}

	@Override
	public void onClick(View view) {
		// The URL is read from settings at click time, not when the dialog was built; an empty
		// value makes the tap do nothing.
		if (!TextUtils.isEmpty(SdkSettings
				.getScrollMessageUrl(dialog.context))) {
			WebLauncher.launchUrl(dialog.context,SdkSettings.getScrollMessageUrl(dialog.context));//启动跳转
		}
	}

}
