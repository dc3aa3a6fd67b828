/*
 * Reports SDK initialization either as a result object or as a failure code and message.
 */
package com.evletix.mzsdk;

public interface IMZSDKInitListener {
  void onInitSuccess(InitResult result);
  
  void onInitFail(int code, String msg);
}
