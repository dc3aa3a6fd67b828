/*
 * Reads solravioGame.ini through MCommonUtil.readPropertites and checks its gid, pid, mid and
 * sdkversion entries. It then persists those four values through MConfigManager and returns them
 * in an MAppBean, together with the debug flag. When no Properties come back the result is null,
 * so callers must check it. Failed checks only raise a Toast; the values are still stored and
 * returned as read.
 */
package com.solravio.sdk.m.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.solravio.sdk.m.model.bean.MAppBean;
import com.solravio.sdk.m.utils.MCommonUtil;

import java.util.Properties;

public class AppConfigLoader {

	public static String gameIniName = "solravioGame.ini";

	public static MAppBean loadAppBean(Context context) {
		MAppBean appBean = new MAppBean();
		
		Properties properties = MCommonUtil.readPropertites(context, gameIniName);
		String gid, pid, mid, sdkVer, debug;
		
		if(properties != null){
			
			gid = properties.getProperty("gid");
			pid = properties.getProperty("pid");
			mid = properties.getProperty("mid");
			sdkVer = properties.getProperty("sdkversion");
			debug = properties.getProperty("sdk_debug");
			
			// The else-if chain toasts for the first failing check only; for example, with gid and
			// pid both empty, only the gid message appears.
			if (TextUtils.isEmpty(gid)) {
				showToast(context, "please cheak assets/solravioGame.ini，gid is null!");
			} else if (TextUtils.isEmpty(pid)) {
				showToast(context, "please cheak assets/solravioGame.ini，pid  is null!");
			} else if (TextUtils.isEmpty(mid)) {
				showToast(context, "please cheak assets/solravioGame.ini，mid  is null!");
			} else if (TextUtils.isEmpty(sdkVer)) {
				showToast(context, "please cheak assets/solravioGame.ini，sdkversion is null!");
			} else if (TextUtils.isEmpty(debug)) {
				debug = "0";
			} else if(!"1.1.1".equals(sdkVer)){
				showToast(context, "please cheak assets/solravioGame.ini，sdkversion is old!");
			}
			
			MConfigManager.setGameId(context, gid);
			MConfigManager.setGamePid(context, pid);
			MConfigManager.setGameMid(context, mid);
			MConfigManager.setSdkVersion(context, sdkVer);
			
			appBean.setGid(gid);
			appBean.setPid(pid);
			appBean.setMid(mid);
			appBean.setSdkVer(sdkVer);
			// Any value other than exactly "1" gives false, including a debug left null because an
			// earlier check failed.
			appBean.setDebug("1".equals(debug));
		}else{
			appBean = null;
		}
		return appBean;
	}
	
	/**
	 * Toast.makeText needs a thread with a Looper, so call this from the main thread.
	 */
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
}
