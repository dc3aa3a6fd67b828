/*
 * Persists game, user, role and device values as strings under fixed keys in the single
 * preferences file that PrefStore targets, using its setStringData and getStringData helpers. Each
 * value has a setter that writes its key and a getter that reads the same key, returning a fixed
 * default when nothing was stored. The defaults differ by group: most identifiers fall back to an
 * empty string, the debug, special and role fields fall back to "0", and the version falls back to
 * "1.0.0". A caller can tell "never set" only by comparing with the default of that particular
 * getter.
 */
package com.solravio.sdk.framework.model.game;

import android.content.Context;

public class GameDataStore extends PrefStore {
	
	public static void setInitGameData(Context context, String value){
		// Written under "data_init". getInitGameData reads the identical key string, so the two
		// literals must change together.
		setStringData(context, "data_init", value);
	}
	
	public static String getInitGameData(Context context) {
		// Returns "" when nothing was stored, so an explicitly stored empty string and a missing
		// value look the same.
		return getStringData(context, "data_init", "");
	}
	
	public static void setOtherSdkReyunAppkey(Context context,String reyunAppkey){
		setStringData(context, "reyun_appkey", reyunAppkey);
	}
	
	public static String getOtherSdkReyunAppkey(Context context) {
		return getStringData(context, "reyun_appkey", "");
	}
	
	public static void setSdkDebugS(Context context,String state){
		setStringData(context, "sdk_debug", state);
	}
	
	public static String getSdkDebugS(Context context) {
		// Defaults to "0" rather than "", so an unset debug state reads as the string "0".
		return getStringData(context, "sdk_debug", "0");
	}

	public static void setSdkRunID(Context context,String runID){
		setStringData(context, "sdk_run_id", runID);
	}
	
	public static String getSdkRunID(Context context){
		return getStringData(context, "sdk_run_id", "");
	}
	
	public static void setSdkSpecial(Context context,String sdkSpecial){
		setStringData(context, "sdk_special", sdkSpecial);
	}
	
	public static String getSdkSpecial(Context context) {
		// Like the debug flag, an unset value reads as "0".
		return getStringData(context, "sdk_special", "0");
	}
	
	public static void setSdkVersion(Context context,String sdkVersion){
		setStringData(context, "sdkversion", sdkVersion);
	}
	
	public static String getSdkVersion(Context context) {
		// A device that never saved a version reports "1.0.0" here rather than an empty string.
		return getStringData(context, "sdkversion", "1.0.0");
	}

	public static void setUserId(Context context,String userId){
		setStringData(context, "userid", userId);
	}
	
	public static String getUserId(Context context) {
		return getStringData(context, "userid", "");
	}
	
	public static void setUserName(Context context,String username){
		setStringData(context, "username", username);
	}
	
	public static String getUserName(Context context) {
		return getStringData(context, "username", "");
	}
	
	public static void setUserPassword(Context context,String pwd){
		setStringData(context, "pwd", pwd);
	}
	
	public static String getUserPassword(Context context) {
		return getStringData(context, "pwd", "");
	}
	
	public static void setUserToken(Context context,String userName){
		// The parameter is named userName, but its value goes to the "token" key that getUserToken
		// reads.
		setStringData(context, "token", userName);
	}
	
	public static String getUserToken(Context context) {
		return getStringData(context, "token", "");
	}
	
	public static void setUserVname(Context context,String uservname) {
		setStringData(context, "uservname", uservname);
	}
	public static String getUserVname(Context context) {
		return getStringData(context, "uservname", "");
	}
	
	public static void setRoleBalance(Context context,String balance){
		setStringData(context, "balance", balance);
	}
	
	public static String getRoleBalance(Context context) {
		// From here through getRoleVip, every role getter defaults to "0" except
		// getRoleCreateTime, which defaults to "".
		return getStringData(context, "balance", "0");
	}
	
	public static void setRoleCreateTime(Context context,String createTime){
		setStringData(context, "createtime", createTime);
	}
	
	public static String getRoleCreateTime(Context context) {
		return getStringData(context, "createtime", "");
	}
	
	public static void setRoleExtra(Context context,String extra){
		setStringData(context, "extra", extra);
	}
	
	public static String getRoleExtra(Context context) {
		return getStringData(context, "extra", "0");
	}
	
	public static void setRoleId(Context context,String roleId) {
		// The key is the camel-case "roleId", while user keys such as "userid" are lower-case.
		// Setter and getter must use exactly the same string.
		setStringData(context, "roleId", roleId);
	}
	
	public static String getRoleId(Context context) {
		return getStringData(context, "roleId", "0");
	}
	
	public static void setRoleLevel(Context context,String roleLevel){
		setStringData(context, "roleLevel", roleLevel);
	}
	
	public static String getRoleLevel(Context context) {
		return getStringData(context, "roleLevel", "0");
	}
	
	public static void setRoleName(Context context,String roleName) {
		setStringData(context, "roleName", roleName);
	}
	
	public static String getRoleName(Context context) {
		// An unset role name reads as "0", not "", so an emptiness check will not detect a missing
		// name.
		return getStringData(context, "roleName", "0");
	}

	public static void setRolePartyName(Context context,String partyName){
		setStringData(context, "partyName", partyName);
	}
	
	public static String getRolePartyName(Context context) {
		return getStringData(context, "partyName", "0");
	}
	
	public static void setRoleServerId(Context context,String serverId){
		setStringData(context, "serverId", serverId);
	}
	
	public static String getRoleServerId(Context context) {
		return getStringData(context, "serverId", "0");
	}
	
	public static void setRoleServerName(Context context,String serverName){
		setStringData(context, "serverName", serverName);
	}
	
	public static String getRoleServerName(Context context) {
		return getStringData(context, "serverName", "0");
	}
	
	public static void setRoleVip(Context context,String vip) {
		setStringData(context, "vip", vip);
	}
	
	public static String getRoleVip(Context context) {
		return getStringData(context, "vip", "0");
	}
	
	public static void setGameId(Context context,String gid){
		setStringData(context, "gid", gid);
	}
	
	public static String getGameId(Context context) {
		// The game identifiers from here on default to "", unlike the role fields above.
		return getStringData(context, "gid", "");
	}
	
	public static void setGameKey(Context context,String gameKey) {
		setStringData(context, "gKey", gameKey);
	}
	
	public static String getGameKey(Context context) {
		return getStringData(context, "gKey", "");
	}
	
	public static void setGameMid(Context context,String mid){
		setStringData(context, "mid", mid);
	}
	
	public static String getGameMid(Context context) {
		return getStringData(context, "mid", "");
	}
	
	public static void setGamePid(Context context,String pid) {
		setStringData(context, "pid", pid);
	}
	
	public static String getGamePid(Context context) {
		return getStringData(context, "pid", "");
	}
	
	public static void setMobileDevid(Context context,String dev){
		// Stored under "dev". The MAC and IMEI use separate "device_"-prefixed keys, so these are
		// three independent entries.
		setStringData(context, "dev", dev);
	}
	
	public static String getMobileDevid(Context context) {
		return getStringData(context, "dev", "");
	}
	
	public static void setMobileMac(Context context,String mac){
		setStringData(context, "device_mac", mac);
	}
	
	public static String getMobileMac(Context context) {
		return getStringData(context, "device_mac", "");
	}
	
	public static void setMobileIMEI(Context context,String IMEI){
		setStringData(context, "device_imei", IMEI);
	}
	
	public static String getMobileIMEI(Context context) {
		return getStringData(context, "device_imei", "");
	}
	
}
