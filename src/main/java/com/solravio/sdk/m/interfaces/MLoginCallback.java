/*
 * Callback for a login attempt: success with user data, failure, or account switch.
 */
package com.solravio.sdk.m.interfaces;

import android.os.Bundle;

public interface MLoginCallback{
	
	public void onSuccess(Bundle userInfo);
	
	public void onFail(String failInfo);
	
	/**
	 * 切换账号
	 */
	public void onSwitch();
    
}
