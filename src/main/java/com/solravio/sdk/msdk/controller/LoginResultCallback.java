/*
 * Turns a parsed login result into the caller's outcome. An optional dialog JSON is shown as a web
 * dialog first. A type of new then calls the platform's userLoginS and reports onSwitch, while any
 * other type passes token and cch_data on, either directly or after an app-active query.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.solravio.sdk.framework.utils.JsonUtil;
import com.solravio.sdk.m.interfaces.MLoginCallback;
import com.solravio.sdk.m.interfaces.MsdkCallback;
import com.solravio.sdk.m.utils.WebDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback implements MsdkCallback {
   final LoginHttpCallback httpHolder;
   private final MLoginCallback callback;

   LoginResultCallback(LoginHttpCallback httpHolder, MLoginCallback callback) {
      this.httpHolder = httpHolder;
      this.callback = callback;
   }

   public void onFail(String message) {
      this.callback.onFail(message);
   }

   public void onSuccess(Bundle result) {
      String dialog = result.getString("dialog");
      if(!TextUtils.isEmpty(dialog)) {
         try {
            JSONObject dialogJson = new JSONObject(dialog);
            String url = JsonUtil.optString(dialogJson, "url");
            // For {"url":"u","state":"2"} this is true, so false goes to showWebDialog; any other
            // or missing state passes true. A malformed dialog string is only printed, and login
            // handling still continues below.
            boolean isStateTwo = "2".equals(JsonUtil.optString(dialogJson, "state"));
            WebDialogUtil.showWebDialog(this.httpHolder.platform.context, url, !isStateTwo, true, null);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      if("new".equals(result.getString("type"))) {
         this.httpHolder.platform.userLoginS(this.httpHolder.platform.context);
         this.callback.onSwitch();
      } else {
         Bundle loginData = new Bundle();
         loginData.putString("token", result.getString("token"));
         loginData.putString("cch_data", result.getString("cch_data"));
         String appActive = result.getString("app_active");
         // Without app_active the bundle is delivered at once; otherwise AppActiveCallback
         // delivers this same bundle after the query succeeds.
         if(TextUtils.isEmpty(appActive)) {
            this.callback.onSuccess(loginData);
         } else {
            PlatformBase.queryAppActive(this.httpHolder.platform, appActive, new AppActiveCallback(this, this.callback, loginData));
         }

      }
   }
}
