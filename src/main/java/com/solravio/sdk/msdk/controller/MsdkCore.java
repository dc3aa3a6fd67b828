/*
 * Implements the public SDK interface as a thin facade over one MsdkManager created with the
 * object. Initialisation, lifecycle, role, login, pay, switch and exit calls pass straight to the
 * manager, so their behaviour depends on the manager's state and on doInit having run there.
 * Config lookups and the customer-service entry are handled here without the manager.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.solravio.sdk.m.MayaMsdkCallback;
import com.solravio.sdk.core.http.UrlConfig;
import com.solravio.sdk.m.interfaces.MsdkInterface;
import com.solravio.sdk.m.model.AppConfigLoader;
import com.solravio.sdk.m.model.bean.MAppBean;
import com.solravio.sdk.m.utils.MCommonUtil;
import com.solravio.sdk.m.utils.WebDialogUtil;

import java.util.HashMap;

public class MsdkCore implements MsdkInterface {
   public MsdkManager manager = new MsdkManager();

   public void doExitGame(Context context) {
      this.manager.doExitGame(context);
   }

   public void doInit(Context context, String gameKey, MayaMsdkCallback callback) {
      this.manager.doInit(context, gameKey, callback);
   }

   /**
    * Loads the app bean on every call, and the four getters below each call it again, so no copy
    * is cached in this class.
    */
   public MAppBean getAppConfig(Context context) {
      return AppConfigLoader.loadAppBean(context);
   }

   public String getMayaGid(Context context) {
      return this.getAppConfig(context).getGid();
   }

   public String getMayaMid(Context context) {
      return this.getAppConfig(context).getMid();
   }

   public String getMayaPid(Context context) {
      return this.getAppConfig(context).getPid();
   }

   public String getMayaSdkVer(Context context) {
      return this.getAppConfig(context).getSdkVer();
   }

   /**
    * Lifecycle calls are forwarded unchanged; the manager passes each one on only once its
    * platform exists.
    */
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      this.manager.onActivityResult(requestCode, resultCode, data);
   }

   public void onConfigurationChanged(Configuration configuration) {
      this.manager.onConfigurationChanged(configuration);
   }

   public void onDestroy() {
      this.manager.onDestroy();
   }

   public void onNewIntent(Intent intent) {
      this.manager.onNewIntent(intent);
   }

   public void onPause() {
      this.manager.onPause();
   }

   public void onRestart() {
      this.manager.onRestart();
   }

   public void onResume() {
      this.manager.onResume();
   }

   public void onStart() {
      this.manager.onStart();
   }

   public void onStop() {
      this.manager.onStop();
   }

   /**
    * A null or empty customerServiceUrl shows a toast with the solravio_tips_url_not_exit string
    * resource instead of opening anything; otherwise a new WebDialogUtil opens the URL.
    */
   public void openSdkCustomerService(Context context) {
      if (TextUtils.isEmpty(UrlConfig.customerServiceUrl)) {
         Toast.makeText(context, MCommonUtil.getStringByName("solravio_tips_url_not_exit", context), Toast.LENGTH_SHORT).show();
      } else {
         new WebDialogUtil().openCustomerService(context, UrlConfig.customerServiceUrl);
      }
   }

   public void roleChangeName(HashMap<String, String> map) {
      this.manager.roleChangeName(map);
   }

   public void roleCreate(HashMap<String, String> map) {
      this.manager.roleCreate(map);
   }

   public void roleEnterGame(HashMap<String, String> map) {
      this.manager.roleEnterGame(map);
   }

   public void roleLevelUp(HashMap<String, String> map) {
      this.manager.roleLevelUp(map);
   }

   public void serverSelect(HashMap<String, String> map) {
      this.manager.serverSelect(map);
   }

   /**
    * Click throttling and readiness checks for login, pay and switch live in the manager, not
    * here.
    */
   public void userLogin(Context context) {
      this.manager.userLogin(context);
   }

   public void userPay(Context context, HashMap<String, String> map) {
      this.manager.userPay(context, map);
   }

   public void userSwitch(Context context) {
      this.manager.userSwitch(context);
   }
}
