/*
 * Callback reporting plain success, or failure with a message.
 */
package com.solravio.sdk.m.interfaces;

public interface MResultCallback {

	public void onSuccess();
	
	public void onFail(String failInfo);
}
