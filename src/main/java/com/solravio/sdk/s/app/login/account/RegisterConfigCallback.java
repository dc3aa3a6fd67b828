/*
 * Handles the reply to loadRegisterConfig's fetchUname request. A reply goes to checkResponse with
 * a RegisterLoginCallback, while an HTTP failure is dropped and the page is left unchanged.
 */
package com.solravio.sdk.s.app.login.account;

import com.solravio.sdk.framework.http.HttpCallBack;

class RegisterConfigCallback implements HttpCallBack {

    final RegisterPage page;
    
    RegisterConfigCallback(RegisterPage registerPage) {
        this.page = registerPage;
    }

    @Override
    public void onFail(int statusCode, String result) {
    }
    
    @Override
    public void onSuccess(String result) {
        page.accountService.getLoginApi().checkResponse(result, new RegisterLoginCallback(this) );
    }
    
}
