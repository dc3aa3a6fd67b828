/*
 * Relays an OpenHttpUtils POST result to the caller's HttpCallBack after dismissing the owning
 * HttpRequester's loading dialog if it is showing and logging the URL with the response or error
 * through the owner.
 */
package com.solravio.sdk.framework.http;

import com.solravio.open.main.OpenHttpUtils;

class PostCallback implements OpenHttpUtils.OpenCallBack {
    private final HttpCallBack callback;
    private final String url;
    final HttpRequester owner;
    PostCallback(HttpRequester owner,String url, HttpCallBack callback) {
        this.owner=owner;
        this.url=url;
        this.callback=callback;
    }
    @Override
    public void onFail(int statusCode, String msg) {
        if(owner.loadingDialog!=null&&owner.loadingDialog.isShowing()){
            owner.loadingDialog.dismiss();
        }
        owner.log("<<<<<<<<<<[POST]{Fail}: > \n" + url+ "\n" + msg);
        // The network status code is kept; the message gets a fixed network-failure prefix before
        // reaching the caller.
        this.callback.onFail(statusCode,"网络请求失败:"+msg);
    }

    @Override
    public void onSuccess(String json) {
        if(owner.loadingDialog!=null&&owner.loadingDialog.isShowing()){
            owner.loadingDialog.dismiss();
        }
        owner.log("<<<<<<<<<<[POST]{Success}: > \n" + url+ "\n" + json);
        this.callback.onSuccess(json);
    }
}
