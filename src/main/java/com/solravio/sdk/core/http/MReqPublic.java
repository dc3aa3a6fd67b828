/*
 * Public entry point that sends a partner login through a new RequestSender built for each call.
 */
package com.solravio.sdk.core.http;

import android.content.Context;

import com.solravio.sdk.framework.http.HttpCallBack;

public class MReqPublic {

    public static void mLogin(Context context, String cchData, HttpCallBack cb,boolean showProgress) {
        new RequestSender(context).sendPartnerLogin(cchData,cb,showProgress);
    }


}
