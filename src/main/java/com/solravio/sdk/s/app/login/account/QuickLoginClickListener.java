/*
 * Quick-login button on the home panel, which picks among three sources of credentials. It first
 * tries the game-stored account when the SDK's visitor setting is on. Next it tries the first
 * stored visitor. Only when no visitor list exists does it register a new visitor through
 * AccountApi.
 */
package com.solravio.sdk.s.app.login.account;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.core.settings.SdkSettings;

import java.util.List;

class QuickLoginClickListener implements OnClickListener {
    final LoginHomePanel owner;

    QuickLoginClickListener(LoginHomePanel parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDoubleClick()) {
            String vname = GameDataStore.getUserVname(owner.getActivity());
            String password = GameDataStore.getUserPassword(owner.getActivity());
            Boolean isVisitor = SdkSettings.isVisitor(owner.getActivity());
            // Game-stored credentials win only if both are non-empty and the visitor setting is
            // true.
            if (!TextUtils.isEmpty(vname) && !TextUtils.isEmpty(password) && isVisitor) {
                owner.login(vname, password);
            } else {
                // Any non-null visitor list blocks the registration branch, and the login below
                // runs only if the first visitor has both a name and a password.
                if (new UserInfoStore(owner.getActivity()).loadVisitors(owner.getActivity()) != null) {
                    List<UserInfo> visitors = new UserInfoStore(owner.getActivity()).loadVisitors(owner.getActivity());
                    String visitorAccount = visitors.get(0).getVname();
                    String visitorPassword = visitors.get(0).getPassword();
                    if (!TextUtils.isEmpty(visitorAccount) && !TextUtils.isEmpty(visitorPassword)) {
                        owner.login(visitorAccount, visitorPassword);
                    }
                } else {
                    owner.loginApi.registerVisitor(new QuickLoginRequestCallback(this), true);
                }
            }
        }
    }
}
