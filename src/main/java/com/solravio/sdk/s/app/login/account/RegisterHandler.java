/*
 * Completes a registration when a message arrives carrying a Bundle with the server content and
 * the password. The content JSON gets is_reg set to true and is passed to handleLogin with the
 * container's home callback.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterHandler extends Handler {
    final RegisterPage page;
    
    RegisterHandler(RegisterPage registerPage) {
        this.page = registerPage;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        System.out.println("验证注册信息");
        
        Bundle bundle = ((Bundle)msg.obj);
        String result = bundle.getString("content");
        if (result != null) {
            try {
                JSONObject verify = new JSONObject(result);
                verify.put("is_reg", true);
                page.accountService.getLoginApi().handleLogin(verify.toString(), bundle.getString("pwd"), false, page.accountService.getHomeCallback());
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
