/*
 * Connects the auto-login dialog to SdkManager. The dialog's end event logs in with the saved
 * account, password and visitor flag. Its switch event opens the full login dialog instead. Both
 * paths report to the same game callback.
 */
package com.solravio.sdk.core;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.app.login.AutoLoginDialog;

class AutoLoginCallback implements AutoLoginDialog.AutoLoginListener {
    final SdkManager manager;
    private final SdkResultCallback callback;
    private final String username;
    private final String password;
    private final boolean isVisitor;

    AutoLoginCallback(SdkManager manager, SdkResultCallback callback, String verifedUser, String password, boolean isVisitor) {
        this.manager = manager;
        this.callback = callback;
        this.username = verifedUser;
        this.password = password;
        this.isVisitor = isVisitor;
    }

    public void autoEnd() {
        // Wraps the game callback so cancel events from this login are dropped.
        this.manager.loginWithAccount(this.username, this.password, this.isVisitor, new AutoLoginResultCallback(this, this.callback));
    }

    public void clickSwitch() {
        this.manager.showLoginDialog(SdkManager.appContext, this.callback);
    }
}
