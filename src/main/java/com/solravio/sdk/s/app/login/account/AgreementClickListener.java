/*
 * Handles a tap on the registration page's first agreement text: opens UrlConfig.userAgreementUrl
 * in the page's activity through WebLauncher, or shows the localized not-available tip as a toast
 * when that URL is null or empty.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.s.core.util.WebLauncher;

class AgreementClickListener implements View.OnClickListener {

    final RegisterPage page;

    AgreementClickListener(RegisterPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(UrlConfig.userAgreementUrl)) {
            page.showToast(CommonUtil.getStringByName("solravio_tips_url_not_exit", page.getActivity()));
        } else {
            WebLauncher.launchUrl(page.getActivity(), UrlConfig.userAgreementUrl);
        }
    }
}
