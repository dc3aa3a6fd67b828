/*
 * Finishes visitor registration. It sets is_reg to true in the parsed reply and hands the reply to
 * handleLogin with an empty password string, since nothing was typed on this path. Results go to
 * the container's forwarding callback.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class QuickLoginResultCallback implements HttpCallBack {
    final QuickLoginRequestCallback parent;

    QuickLoginResultCallback(QuickLoginRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            json.put("is_reg", true);
            this.parent.parent.owner.parent.getLoginApi().handleLogin(json.toString(), "", true, this.parent.parent.owner.parent.getHomeCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        this.parent.parent.owner.showToast(msg);
    }
}
