/*
 * Builds the JSON payloads the SDK sends: device details from the PhoneUtils held by MZSDK, role
 * fields from a UserExtraData, and user fields combined with the area values cached in the static
 * ip, country, province and city fields. initAreaInfo fills those four fields on a background
 * thread from a JSON GET reply; until it finishes, makeUserInfo sends them as empty strings.
 * SubmitRoleInfo and SubmitUserInfo hand off to RoleInfoSubmitTask and UserInfoSubmitTask, which
 * call makeRoleInfoEx and makeUserInfo off the main thread.
 */
package com.evletix.mzsdk.data;

import android.text.TextUtils;
import android.util.Log;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.utils.MZHttpUtils;
import com.evletix.mzsdk.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MZSDKData {

	/**
	 * Also read by OrderRequest. Each field starts empty and is overwritten only when an
	 * initAreaInfo reply contains that key.
	 */
	public static String ip = "";
	public static String country = "";
	public static String province = "";
	public static String city = "";

	/**
	 * Only starts the asynchronous upload and returns at once, so the result is always false
	 * whatever the upload does.
	 */
	public static boolean SubmitRoleInfo(UserExtraData userdata) {
		new RoleInfoSubmitTask().execute(userdata);
		return false;
	}

	public static void SubmitUserInfo() {
		new UserInfoSubmitTask().execute();
	}
	
	/**
	 * Each call starts a new thread that sends one GET with fm=json, so a second call can
	 * overwrite the fields again.
	 */
	public static void initAreaInfo(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String AREA_SERVER_URL = "http://api.example/ipserver/get";
				Map<String, String> postParamaters = new HashMap<String, String>();
				postParamaters.put("fm", "json");
				String result = MZHttpUtils.httpGet(AREA_SERVER_URL, postParamaters);
				try {
					// A reply that is not valid JSON throws JSONException here and leaves all four
					// fields unchanged.
					JSONObject json = new JSONObject(result);
					if(json.has("ip"))
						ip = json.optString("ip", "");
					if(json.has("country"))
						country = json.optString("country", "");
					if(json.has("city"))
						city = json.optString("city", "");
					if(json.has("province"))
						province = json.optString("province", "");
					
					Log.d("AREA", ip);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	/**
	 * 生成设备信息
	 *
	 * @return
	 */
	public static JSONObject makeDeviceInfo() {

		// Stays null when MZSDK has no PhoneUtils, so callers must check before nesting it, as
		// makeRoleInfoEx and makeUserInfo do.
		JSONObject json = null;
		PhoneUtils phoneUtils = MZSDK.getInstance().getPhoneUtils();
		if (phoneUtils == null)
			return json;
		// 获取手机信息
		String uniqueKey = phoneUtils.getImsi();
		String imeikey = phoneUtils.getImei();
		String system = "Android" + phoneUtils.getSystemVer();
		String phone = phoneUtils.getPhoneModel();
		// 获取屏幕宽高
		String screen = phoneUtils.getScreenWidth() + "x"
				+ phoneUtils.getScreenHeight();
		// If a put fails, the partly filled object is still logged and returned.
		json = new JSONObject();
		try {
			json.put("imsi", uniqueKey);
			json.put("imei", imeikey);
			json.put("osver", system);
			json.put("model", phone);
			json.put("screensize", screen);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("mzsdk", "makeDeviceInfo:" + json.toString());
		return json;
	}

	/**
	 * 生成游戏角色信息
	 *
	 * @param userdata
	 * @return
	 */
	public static String makeRoleInfo(UserExtraData userdata) {

		String roleinfo = "";

		if (userdata == null)
			return roleinfo;

		JSONObject json = new JSONObject();

		try {

			// Numeric fields are stored as decimal strings through String.valueOf, so a level of
			// 35 becomes "35", while text fields go in as returned.
			json.put("datatype", String.valueOf(userdata.getDataType()));
			json.put("serverid", String.valueOf(userdata.getServerID()));
			json.put("servername", userdata.getServerName());
			json.put("roleid", userdata.getRoleID());
			json.put("rolename", userdata.getRoleName());
			json.put("rolelevel", String.valueOf(userdata.getRoleLevel()));

			json.put("moneynum", String.valueOf(userdata.getMoneyNum()));
			json.put("partyname", userdata.getPartyName());
			json.put("rolecreatetime", String.valueOf(userdata.getRoleCTime()));

			json.put("rolelevelmtime", String.valueOf(userdata.getRoleLevelMTime()));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("mzsdk", "makeRoleInfo:" + json.toString());
		return json.toString();
	}

	/**
	 * 生成扩展的角色信息，包括用户信息
	 *
	 * @param userdata
	 * @return
	 */
	public static String makeRoleInfoEx(UserExtraData userdata) {

		// Returns empty when userdata or PhoneUtils is missing; otherwise it extends the
		// makeRoleInfo output with appid, zmuid and the device object.
		String roleinfo = "";

		if (userdata == null)
			return roleinfo;
		PhoneUtils phoneUtils = MZSDK.getInstance().getPhoneUtils();
		if (phoneUtils == null)
			return roleinfo;

		roleinfo = makeRoleInfo(userdata);
		if (TextUtils.isEmpty(roleinfo))
			return roleinfo;
		JSONObject jsonRoleinfo = null;
		String appid = String.valueOf(MZSDK.getInstance().getAppID());
		String zmuser = phoneUtils.makeZmUid();
		JSONObject device = makeDeviceInfo();

		// 构造发送的json序列
		try {
			// Parsing the string back yields an object that can be extended; the device object is
			// nested under "device" rather than flattened.
			jsonRoleinfo = new JSONObject(roleinfo);
			jsonRoleinfo.put("appid", appid);
			jsonRoleinfo.put("zmuid", zmuser);
			// The device key is left out entirely when makeDeviceInfo returned null.
			if (device != null)
				jsonRoleinfo.put("device", device);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("mzsdk", "makeRoleInfoEx:" + jsonRoleinfo.toString());
		return jsonRoleinfo.toString();
	}

	/**
	 * 生成用户信息
	 *
	 * @return
	 */
	public static String makeUserInfo() {
		// Empty string when MZSDK has no PhoneUtils; UserInfoSubmitTask still encodes and posts
		// whatever comes back.
		String userInfo = "";
		PhoneUtils phoneUtils = MZSDK.getInstance().getPhoneUtils();
		if (phoneUtils == null)
			return userInfo;
		String appid = String.valueOf(MZSDK.getInstance().getAppID());
		String zmuser = phoneUtils.makeZmUid();
		String sdkindx = String.valueOf(MZSDK.getInstance().getSDKChannel());
		JSONObject device = makeDeviceInfo();
		JSONObject json = new JSONObject();

		try {
			json.put("appid", appid);
			// prover is the constant "1", the same value OrderRequest sends.
			json.put("prover", "1");
			json.put("zmuid", zmuser);
			json.put("sdkindx", sdkindx);
			json.put("subchannel", MZSDK.getInstance().getZmSubChannelFromMeta());
			if (device != null)
				json.put("device", device);
			// Area values come from the initAreaInfo cache and are empty strings if it has not
			// completed.
			json.put("ip", ip);
			json.put("city", city);
			json.put("country", country);
			json.put("province", province);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.d("mzsdk", "makeUserInfo:" + json.toString());
		return json.toString();
	}
}
