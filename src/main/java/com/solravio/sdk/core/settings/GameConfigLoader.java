/*
 * Reads the game's ini properties through CommonUtil and copies selected keys into persistent
 * storage through GameDataStore and SdkSettings. A missing gid, pid, mid or sdkversion only raises
 * a toast, and the empty value is still stored, so the load never stops on them. sdk_id and
 * sdk_float_switch get fallback values before they are stored, while reyun_appkey is stored as
 * read, possibly null. If the properties come back null, nothing is stored and no toast appears.
 */
package com.solravio.sdk.core.settings;

import android.content.Context;
import android.text.TextUtils;

import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.ToastUtil;

import java.util.Properties;

public class GameConfigLoader {
	/**
	 * File name passed to CommonUtil.readPropertites; it is public and non-final, so a caller can
	 * point the loader at another file before loadConfig runs.
	 */
	public static String configFileName="solravioGame.ini";
	
	public static void loadConfig(Context activity) {
        Properties properties = CommonUtil.readPropertites(activity,configFileName);
        if (properties!=null) {
        	
        	String gameId=properties.getProperty("gid");
        	String pid=properties.getProperty("pid");
        	String mid=properties.getProperty("mid");
        	String sdkversion=properties.getProperty("sdkversion");
        	
        	String reyunAppkey=properties.getProperty("reyun_appkey");
			
            String sdkidstring=properties.getProperty("sdk_id");
            String sdkfloatswitch=properties.getProperty("sdk_float_switch");
            // Each check is independent, so a file missing all four keys shows four toasts in a
            // row.
            if (TextUtils.isEmpty(gameId)) {
            	ToastUtil.showToast(activity, "check assets/solravioGame.ini，gid is null!");
            }
            if (TextUtils.isEmpty(pid)) {
            	ToastUtil.showToast(activity, "check assets/solravioGame.ini，pid is null!");
            }
            if (TextUtils.isEmpty(mid)) {
            	ToastUtil.showToast(activity, "check assets/solravioGame.ini，mid is null!");
            }
            if (TextUtils.isEmpty(sdkversion)) {
            	ToastUtil.showToast(activity, "check assets/solravioGame.ini，sdkversion is null!");
            }
            
            // A missing sdk_id becomes "0" and a missing sdk_float_switch becomes "1"; for
            // example, an ini with only gid set stores sdk_id "0" and float switch "1".
            if (TextUtils.isEmpty(sdkidstring)) {
            	sdkidstring="0";
            }
            if (TextUtils.isEmpty(sdkfloatswitch)) {
				sdkfloatswitch="1";
			}
        	
            GameDataStore.setGameId(activity, gameId);
            GameDataStore.setGamePid(activity, pid);
            GameDataStore.setGameMid(activity, mid);
            GameDataStore.setSdkVersion(activity, sdkversion);
            
            GameDataStore.setOtherSdkReyunAppkey(activity, reyunAppkey);
            SdkSettings.setSdkId(activity, sdkidstring);
            SdkSettings.setSdkFloatSwitch(activity, sdkfloatswitch);
        }
	}
	
}
