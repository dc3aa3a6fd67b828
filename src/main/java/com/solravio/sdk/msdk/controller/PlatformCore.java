/*
 * Concrete platform object that MsdkManager.initPlatform configures and initialises. It registers
 * itself with its base before base initialisation, exposes the base's fields through getter and
 * setter pairs, and leaves every m-prefixed hook empty, so those calls do nothing at this level.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.solravio.sdk.m.MayaMsdkCallback;
import com.solravio.sdk.m.interfaces.MsdkInterfaceExpand;
import com.solravio.sdk.m.model.bean.MsdkBean;
import com.solravio.sdk.main.app.SdkManager;

import java.util.HashMap;

public class PlatformCore extends PlatformBase implements MsdkInterfaceExpand {
   /**
    * setPlatform(this) runs before super.doInit, so this instance is registered with the base
    * before the base's init steps. MsdkManager passes an empty gameKey here.
    */
   public void doInit(Context context, String gameKey, MayaMsdkCallback callback) {
      this.setPlatform(this);
      super.doInit(context, gameKey, callback);
   }

   public MayaMsdkCallback getPlatformCallBack() {
      return this.gameCallback;
   }

   public MsdkBean getPlatformConfig() {
      return this.bean;
   }

   public Context getPlatformContext() {
      return this.context;
   }

   public String getPlatformPayData() {
      return this.extraParam;
   }

   public SdkManager getPlatformSingle() {
      return this.sdk;
   }

   public HashMap<String, String> getRoleInfos() {
      return this.roleInfo;
   }

   /**
    * Reads the showMoneySelect field; setNeedInputMoney writes the same field.
    */
   public boolean isNeedInputMoney() {
      return this.showMoneySelect;
   }

   /**
    * The m-prefixed hooks have empty bodies here, so a subclass that needs them must override
    * them.
    */
   public void mExitGame(Context context) {
   }

   public void mInit(Context context) {
   }

   public void mOnActivityResult(int requestCode, int resultCode, Intent data) {
   }

   public void mOnConfigurationChanged(Configuration configuration) {
   }

   public void mOnDestroy() {
   }

   public void mOnNewIntent(Intent intent) {
   }

   public void mOnPause() {
   }

   public void mOnRestart() {
   }

   public void mOnResume() {
   }

   public void mOnStart() {
   }

   public void mOnStop() {
   }

   public void mRoleCreate(HashMap<String, String> map) {
   }

   public void mRoleEnterGame(HashMap<String, String> map) {
   }

   public void mRoleUpdate(HashMap<String, String> map) {
   }

   public void mRoleUpgrade(HashMap<String, String> map) {
   }

   public void mUserLogin(Context context) {
   }

   public void mUserPay(Context context, HashMap<String, String> map) {
   }

   public void mUserSwitch(Context context) {
   }

   public void setNeedInputMoney(boolean showMoneySelect) {
      this.showMoneySelect = showMoneySelect;
   }

   /**
    * Replacing gameCallback changes what getPlatformCallBack returns and what ExitCallback reports
    * exit results to.
    */
   public void setPlatformCallBack(MayaMsdkCallback gameCallback) {
      this.gameCallback = gameCallback;
   }

   /**
    * MsdkManager.initPlatform calls this before doInit, so bean already holds the msdk config
    * during initialisation.
    */
   public void setPlatformConfig(MsdkBean bean) {
      this.bean = bean;
   }

   public void setPlatformContext(Context context) {
      this.context = context;
   }

   public void setPlatformPayData(String extraParam) {
      this.extraParam = extraParam;
   }

   public void setRoleInfos(HashMap<String, String> roleInfo) {
      this.roleInfo = roleInfo;
   }
}
