/*
 * Receives a payment outcome: a PayResult, or a failure code and message.
 */
package com.evletix.mzsdk;

public interface IMZSDKPayListener {
  void onPaySuccess(PayResult result);
  
  void onPayFail(int code, String msg);
}
