/*
 * A single static entry point that hands callers the ITYApi returned by
 * TYSDKManager.getInstance().
 */
package com.sdk.tysdk;

import com.sdk.tysdk.interfaces.ITYApi;

public class TYFactory {
	
	/**
	 * 获取sdk
	 */
	public static ITYApi getTYApi(){
		return TYSDKManager.getInstance();
	}
}
