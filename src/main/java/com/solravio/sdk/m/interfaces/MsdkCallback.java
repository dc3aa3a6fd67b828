/*
 * Callback reporting success with a result Bundle, or failure with a message.
 */
package com.solravio.sdk.m.interfaces;

import android.os.Bundle;

public interface MsdkCallback{
	
	public void onSuccess(Bundle bundle);
	
	public void onFail(String failInfo);
	
}
