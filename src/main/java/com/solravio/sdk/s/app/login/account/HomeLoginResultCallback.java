/*
 * Second stage of the home panel login, reached once the response parser accepts the reply. It
 * sets is_reg to true in the reply JSON and hands the JSON and the typed password to handleLogin.
 * handleLogin reports its result to the container's forwarding callback.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class HomeLoginResultCallback implements HttpCallBack {
    final HomeLoginRequestCallback parent;
    private final String password;

    HomeLoginResultCallback(HomeLoginRequestCallback parent, String password) {
        this.parent = parent;
        this.password = password;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            json.put("is_reg", true);
            this.parent.parent.parent.getLoginApi().handleLogin(json.toString(), password, true, this.parent.parent.parent.getHomeCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        this.parent.parent.showToast(msg);
    }
}
