/*
 * Named persistent settings built on the get/set helpers inherited from GameDataStore. Each pair
 * of static methods reads or writes one key, and each getter supplies the default returned when
 * nothing is stored. The new-pay and new-login flags default to false. The push-delay switch
 * defaults to true, and MsdkConfigLoader overwrites it on every load.
 */
package com.solravio.sdk.m.model;

import android.content.Context;

public class MConfigManager extends com.solravio.sdk.framework.model.game.GameDataStore{
    
	public static final String SDK_IS_NEW_PAY = "isnewpay";
	public static boolean getIsNewPay(Context context){
		return getBooleanData(context, SDK_IS_NEW_PAY, false);
	}
	
	public static void setIsNewPay(Context c, boolean state){
		setBooleanData(c, SDK_IS_NEW_PAY, state);
	}

	public static final String SDK_IS_NEW_LOGIN = "isnewlogin";
	public static boolean getIsNewLogin(Context context){
		return getBooleanData(context, SDK_IS_NEW_LOGIN, false);
	}
	
	public static void setIsNewLogin(Context c, boolean state){
		setBooleanData(c, SDK_IS_NEW_LOGIN, state);
	}
	
	//推送延迟开关
	public static final String SDK_PUSH_DELAY_STATE = "push_delay_state";
	public static boolean getIsPushDelay(Context c){
		return getBooleanData(c, SDK_PUSH_DELAY_STATE, true);
	}
	
	public static void setIsPushDelay(Context c, boolean state){
		setBooleanData(c, SDK_PUSH_DELAY_STATE, state);
	}

	public static final String SDK_PUSH_DELAY_TIME = "push_delay_time";
	public static long getPushDelayTime(Context c){
		// Returns 21600000 when no delay time has been stored.
		return getLongData(c, SDK_PUSH_DELAY_TIME, 21600000L);
	}
	
	public static void setPushDelayTime(Context c, long time){
		setLongData(c, SDK_PUSH_DELAY_TIME, time);
	}
	
	/**
	 * The game id itself is the storage key, with no prefix, and it is the same key that
	 * getUpdateStartState and setUpdateStartState pass for their flag.
	 */
	public static String getRoleCreateTimeByName(Context context, String gameId){
		return getStringData(context, gameId, "");
	}

	public static void setRoleCreateTimeByName(Context context, String gameId, String time){
		setStringData(context, gameId, time);
	}

	public static boolean getUpdateStartState(Context context, String gameId){
		return getBooleanData(context, gameId, false);
	}

	public static void setUpdateStartState(Context context, String gameId, boolean state){
		setBooleanData(context, gameId, state);
	}
	
}
