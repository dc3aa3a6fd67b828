/*
 * Receives whether a share succeeded, along with the parameters used for it.
 */
package com.evletix.mzsdk;

/**
 * 类描述：分享sdk回调接口
 * 
 */
public interface IMZSDKShareListener {
  public void onShareResult(boolean success, ShareParams params);

}
