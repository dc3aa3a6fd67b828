/*
 * Exposes the MAYASDK singleton through MZUserAdapter. Constructing it initializes the channel
 * with the framework's SDK params, and each user method delegates to the MAYASDK method of the
 * same name, while isSupportMethod answers from a fixed name list.
 */
package com.evletix.mzsdk.mayasdk;

import android.app.Activity;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.MZUserAdapter;
import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.utils.Arrays;

public class MAYAUser extends MZUserAdapter {

    private Activity context;

    /**
     * Names reported by isSupportMethod; keep them matched to the overrides below.
     */
    private String[] supportedMethods = {
            "login", "exit", "submitExtraData", "switchLogin", "logout"
    };

    /**
     * Construction triggers initSDK, so it must happen before any user call, and each new instance
     * registers the callbacks again.
     */
    public MAYAUser(Activity context){
        this.context = context;
        MAYASDK.getInstance().initSDK(context, MZSDK.getInstance().getSDKParams());
    }
    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods,method);
    }
    @Override
    public void login() {
        MAYASDK.getInstance().login();
    }
    @Override
    public void switchLogin() {
        MAYASDK.getInstance().switchLogin();
    }
    @Override
    public void logout() {
        MAYASDK.getInstance().logout();
    }
    @Override
    public void submitExtraData(UserExtraData extraData) {
        MAYASDK.getInstance().submitExtraData(extraData);
    }
    @Override
    public void exit() {
        MAYASDK.getInstance().exit();
    }

}
