/*
 * Same behaviour as OpenLinkClickListener. It reads the same UrlConfig.userAgreementUrl and calls
 * showWebDialog with the same arguments, or shows the same tip when the URL is empty.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.s.core.util.WebLauncher;

/**
 * 内部类：用户登陆 --> 点击《用户许可协议》。
 */
class OpenUrlClickListener implements View.OnClickListener {
    final BindLoginView owner;

    OpenUrlClickListener(BindLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(UrlConfig.userAgreementUrl)) {//用户使用协议链接
            owner.showToast(CommonUtil.getStringByName("solravio_tips_url_not_exit", owner.getActivity()));
        } else {
            WebLauncher.showWebDialog(owner.getActivity(), UrlConfig.userAgreementUrl, true, false,
                    null);//打开用户协议网页
        }
    }
}
