package com.solravio.sdk.main.app.floatwindow;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solravio.sdk.core.response.UrlConfig;
import com.solravio.sdk.main.app.SdkManager;
import com.solravio.sdk.s.core.util.WebLauncher;

class MenuClickListener implements View.OnClickListener {
    final SdkFloatWindow window;

    MenuClickListener(SdkFloatWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (window.itemClickListener != null) {
            window.itemClickListener.onItemClick();
        }
        if (v == window.userButton) {
            open(UrlConfig.userCenterUrl);
        } else if (v == window.bbsButton) {
            open(UrlConfig.forumUrl);
        } else if (v == window.giftButton) {
            open(UrlConfig.giftCenterUrl);
        } else if (v == window.csButton) {
            open(UrlConfig.serviceCenterUrl);
        } else if (v == window.otherButton) {
            open(FloatWindowConfig.ext1Url);
        } else if (v == window.other2Button) {
            open(FloatWindowConfig.ext2Url);
        } else if (v == window.changeUserButton) {
            SdkManager.getInstance().userSwitch(window.context, com.solravio.sdk.core.SdkManager.switchCallback);
        } else if (v == window.logoutButton) {
            SdkManager.getInstance().userLogout();
        }
    }

    private void open(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(window.context, "功能建设中，尽情期待", Toast.LENGTH_SHORT).show();
        } else {
            WebLauncher.launchUrl(window.context, url);
        }
    }
}
