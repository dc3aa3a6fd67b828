/*
 * Sends GET and POST requests through the OpenHttpUtils singleton and hands each reply to the
 * caller's HttpCallBack via a per-request GetCallback or PostCallback. Both request methods share
 * one lazily built, non-cancelable loading dialog, which those callbacks dismiss when a reply
 * arrives. Logging stays off until setDebugEnabled(true).
 */
package com.solravio.sdk.framework.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solravio.open.main.OpenHttpUtils;
import com.solravio.sdk.framework.view.loading.LoadingDialog;

import java.util.HashMap;

public class HttpRequester {
    public HttpRequester(Context context) {
        this.context=context;
    }
    /**
     * Package-private so the callbacks can dismiss it; built on the first request that asks for
     * loading and reused after that.
     */
    LoadingDialog loadingDialog;
    private boolean debugEnabled=false;
    final public String errorMessage="请求参数不能为空";
    private Context context;

    public void postRequest(RequestParams param, final HttpCallBack callBack) {
        if(param==null){
            // A null RequestParams fails at once with status 0 and errorMessage, without
            // contacting the network or touching the dialog.
            callBack.onFail(0,errorMessage);
            return;
        }

        final String url=param.getUrl();
        HashMap<String,String> params= param.getParams();
        boolean isShow=param.isShowLoading();
        String message=param.getLoadingMessage();

        if(isShow){
            if(this.loadingDialog==null){
                this.loadingDialog=new LoadingDialog(context);
                loadingDialog.setCancelable(false);
            }
            // A dialog already showing from an earlier request is left as is, so that request's
            // message is not replaced.
            if(loadingDialog!=null&&!loadingDialog.isShowing()){
                loadingDialog.show();
                if(!TextUtils.isEmpty(message)){
                    loadingDialog.setMessage(message);
                }
            }
        }

        log(">>>>>>>>>>[POST]{Request}: > \n" + url+ "\n" + params);
        OpenHttpUtils.getInstance().post(url, params, new PostCallback(this,url,callBack));
    }

    /**
     * Writes to Logcat at info level under the tag maya_http, and only while debug is enabled.
     */
    void log(String content){
       if(debugEnabled){
           Log.i("maya_http",content);
       }
    }

    public void setDebugEnabled(boolean enable){
        this.debugEnabled=enable;
    }

    public void getRequest(RequestParams param,final HttpCallBack callBack){
        if(param==null){
            callBack.onFail(0,errorMessage);
            return;
        }
        final String url=param.getUrl();
        HashMap<String,String> params= param.getParams();
        boolean isShow=param.isShowLoading();
        String message=param.getLoadingMessage();
        if(isShow){
            if(this.loadingDialog==null){
                this.loadingDialog=new LoadingDialog(context);
                loadingDialog.setCancelable(false);
            }
            if(loadingDialog!=null&&!loadingDialog.isShowing()){
                loadingDialog.show();
                if(!TextUtils.isEmpty(message)){
                    loadingDialog.setMessage(message);
                }
            }
        }
        log(">>>>>>>>>>[GET]{Request}: > \n" + url+ "\n" + params);
        OpenHttpUtils.getInstance().get(url, params, new GetCallback(this,url,callBack));
    }
}
