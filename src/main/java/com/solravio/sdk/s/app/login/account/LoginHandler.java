/*
 * Finishes a bind-login when a message arrives. It dismisses the page's dialog, reads content and
 * password from the Bundle in msg.obj, deletes the stored visitor record for the current game user
 * name, then passes content to handleLogin.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.userstore.UserInfoStore;

class LoginHandler extends Handler {

    final BindLoginView page;
    
    LoginHandler(BindLoginView bindLoginView) {
        this.page = bindLoginView;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        page.dialog.dismiss();
        Bundle bundle = (Bundle) msg.obj;
        String contentString = bundle.getString("content");
        
        String tempPwd = bundle.getString("pwd");
        
        String usr = GameDataStore.getUserVname(page.getActivity());
        UserInfoStore userStore = new UserInfoStore(page.getActivity());
        userStore.clearVisitorByName(page.getActivity(), usr);
        
        // The visitor record is cleared even when content is null; only the login is skipped in
        // that case.
        if (contentString != null) {
            page.loginHelper.handleLogin(contentString, tempPwd, false, new NoOpResultCallback(this ));
        }
    }
}
