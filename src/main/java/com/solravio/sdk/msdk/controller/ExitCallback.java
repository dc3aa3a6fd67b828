/*
 * Maps the exit result onto the game callback held by the platform: cancel and failure both become
 * onExitGameFail with their messages dropped, and success becomes onExitGameSuccess with the
 * bundle ignored.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class ExitCallback implements SdkResultCallback {
   final PlatformBase platform;

   ExitCallback(PlatformBase platform) {
      this.platform = platform;
   }

   public void onCancel(String message) {
      this.platform.gameCallback.onExitGameFail();
   }

   public void onFail(String message) {
      this.platform.gameCallback.onExitGameFail();
   }

   public void onSuccess(Bundle bundle) {
      this.platform.gameCallback.onExitGameSuccess();
   }
}
