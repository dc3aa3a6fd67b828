/*
 * Persists saved accounts and a visitor account as encrypted JSON files in a hidden folder on
 * external storage. Each password is encrypted inside the JSON, then the whole JSON string is
 * encrypted again with a fixed key and written as one line; loading reverses both layers. The user
 * file name depends on the game pid from GameDataStore, the visitor file name is fixed. getFile
 * and getVisitorFile create empty files on demand, and an empty file reads back as null.
 */
package com.solravio.sdk.framework.userstore;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.solravio.sdk.framework.crypto.UrlSafeCipher;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoStore {
	/**
	 * Folder under the external storage root; the same text is passed literally as the outer
	 * cipher key.
	 */
	private final String dirName = ".com.solravio.sdk";
	private final String systemConfigName = "system.config";
	private final String visitorConfigName = "visitor.config";
	private Context context;

	public UserInfoStore(Context ctx) {
		context = ctx;
	}

	/**
	 * mkdir creates only this one level; the parent is the storage root from getExternalDir.
	 */
	private String getDataDir(Context ctx) {
		File existsDirFile = new File(getExternalDir(ctx) + File.separator
				+ dirName);

		if (!existsDirFile.exists()) {
			existsDirFile.mkdir();
		}
		String outString = getExternalDir(ctx) + File.separator + dirName
				+ File.separator;
		return outString;
	}

	/**
	 * Gives "system.config" when no pid is set, "system.config.101" for pid 101 or 103, else the
	 * pid string itself; Integer.parseInt throws on a non-numeric pid. The name also keys each
	 * password in toJson.
	 */
	private String getUserFileName(Context ctx) {
		String outName = systemConfigName;
		int pid = 0;
		if (!TextUtils.isEmpty(GameDataStore.getGamePid(ctx))) {
			pid = Integer.parseInt(GameDataStore.getGamePid(ctx));
			if (pid == 103 || pid == 101) {
				outName = systemConfigName + "." + 101;
				Logger.log("自营平台获取到的文件名:" + systemConfigName + "." + 101);
			} else {
				outName = GameDataStore.getGamePid(ctx);
				Logger.log("获取到的文件名:" + outName);
			}
		}
		return outName;
	}

	private String getVisitorFileName(Context ctx) {
		return visitorConfigName;
	}

	/**
	 * Absolute path of the external storage root, or null when storage isn't mounted.
	 */
	public String getExternalDir(Context context) {
		String path = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/");
			try {
				if (!dir.exists() || dir.isDirectory()) {
					dir.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 得到绝对路径
			path = dir.getAbsolutePath();
		}
		return path;
	}

	/**
	 * 把UserInfo列表转成JSON字符串
	 * 
	 * @param userInfos
	 */
	public String toJson(List<UserInfo> userInfos) {
		JSONObject outJson = null;
		try {
			// A null or empty list gives null; saveUser and removeUser then pass null to encrypt,
			// which returns "", so the file is emptied and the next load returns null.
			if (userInfos == null || userInfos.size() <= 0) {
				return null;
			}
			outJson = new JSONObject();
			JSONArray userJsonarray = new JSONArray();
			JSONObject ui = null;
			for (int i = 0; i < userInfos.size(); i++) {
				ui = new JSONObject();
				ui.put("uname", userInfos.get(i).getUname());
				ui.put("vname", userInfos.get(i).getVname());
				// Each password is keyed with the user file name, which loadUsersFromFile passes
				// to parseUsersWithKey to read it back.
				ui.put("", UrlSafeCipher.encrypt(userInfos.get(i).getPassword(),
						getUserFileName(context)));
				userJsonarray.put(ui);
			}

			outJson.put("user", userJsonarray);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		String out = outJson.toString();
		return out;
	}

	/**
	 * 把存储的JSON信息转换为UserInfo列表
	 * 
	 * @param value
	 */
	public List<UserInfo> parseUsers(String value) {
		// Used by loadVisitors; passwords are decrypted with the visitor file name, matching
		// toEncryptedJson. Any JSON error makes the whole result null rather than a partial list.
		List<UserInfo> users = null;
		Logger.log("---->UserInfo");
		try {
			JSONObject input = new JSONObject(value);
			users = new ArrayList<UserInfo>();
			JSONArray uis = input.getJSONArray("user");
			JSONObject jo = null;
			UserInfo ui = null;
			for (int i = 0; i < uis.length(); i++) {
				jo = uis.getJSONObject(i);
				ui = new UserInfo();
				ui.setUname(jo.getString("uname"));
				ui.setVname(jo.getString("vname"));
				ui.setPassword(UrlSafeCipher.decrypt(jo.getString(""),
						getVisitorFileName(context)));
				users.add(ui);
			}

		} catch (Exception e) {
			e.printStackTrace();
			users = null;
		}
		return users;
	}

	/**
	 * 从文件中读取UserInfo信息
	 * 
	 * @param fileName
	 * @return
	 */
	public List<UserInfo> loadUsersFromFile(String fileName, Context ctx) {
		List<UserInfo> outUsers = null;
		// getFile creates the file if absent, so a first read finds an empty file and returns null
		// below.
		File file = getFile(ctx, fileName);
		if (!file.exists()) {
			return null;
		}
		BufferedReader reader = null;
		String strReader = "";
		try {
			reader = new BufferedReader(new FileReader(file));
			String str = null;
			int i = 1;
			while ((str = reader.readLine()) != null) {
				// Lines are joined with no separator, as the stored text is written as a single
				// line.
				strReader += str;
				i++;
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (strReader.equals("")) {
			return null;
		} else {
			outUsers = new ArrayList<UserInfo>();
			try {
				// Strips the outer layer; a failed check yields "2" or "", which does not parse,
				// so parseUsersWithKey returns null.
				strReader = UrlSafeCipher.decrypt(strReader, ".com.solravio.sdk");
				return parseUsersWithKey(strReader, fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return outUsers;
	}

	/**
	 * 把存储的JSON信息转换为UserInfo列表
	 * 
	 * @param value
	 */
	public List<UserInfo> parseUsersWithKey(String value, String key) {
		List<UserInfo> users = null;
		Logger.log("---->UserInfo");
		try {
			JSONObject input = new JSONObject(value);
			users = new ArrayList<UserInfo>();
			JSONArray uis = input.getJSONArray("user");
			JSONObject jo = null;
			UserInfo ui = null;
			for (int i = 0; i < uis.length(); i++) {
				jo = uis.getJSONObject(i);
				ui = new UserInfo();
				ui.setUname(jo.getString("uname"));
				ui.setVname(jo.getString("vname"));
				ui.setPassword(UrlSafeCipher.decrypt(jo.getString(""), key));
				users.add(ui);
			}

		} catch (Exception e) {
			e.printStackTrace();
			users = null;
		}
		return users;
	}

	/**
	 * 把UserInfo信息存储到文件中
	 * 
	 * @param userInfo
	 */
	public void saveUser(Context ctx, UserInfo userInfo) {
		// Merge rule: an entry with the same username always gets the new display name and gets
		// the new password only if it is non-empty; otherwise the user is appended.
		List<UserInfo> stroeUsers = loadUsers(ctx);
		if (stroeUsers != null) {
			boolean isOld = false;
			for (int i = 0; i < stroeUsers.size(); i++) {
				// 如果已经存储了此用户名
				if (stroeUsers.get(i).getUname().equals(userInfo.getUname())) {
					isOld = true;
					// 替换密码
					if (!TextUtils.isEmpty(userInfo.getPassword()))
						stroeUsers.get(i).setPassword(userInfo.getPassword());
					// 替换展示名称
					stroeUsers.get(i).setVname(userInfo.getVname());
				}
			}
			// 如果不是老用户
			if (!isOld) {
				stroeUsers.add(userInfo);
			}
		} else {
			stroeUsers = new ArrayList<UserInfo>();
			stroeUsers.add(userInfo);
		}

		try {
			File file = getFile(ctx, getUserFileName(ctx));
			if (!file.exists()) {
				return;
			}
			// false overwrites the file, so the whole list is rewritten each save.
			FileWriter fw = new FileWriter(file.getAbsolutePath(), false);
			String strSttore = toJson(stroeUsers);
			strSttore = UrlSafeCipher
					.encrypt(strSttore, ".com.solravio.sdk");
			fw.write(strSttore);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 移除某个用户
	 * 
	 * @param ctx
	 * @param userName
	 */
	public void removeUser(Context ctx, String userName) {
		List<UserInfo> stroeUsers = loadUsers(ctx);
		if (stroeUsers != null) {
			// Keeps every entry whose username differs, so all duplicates of userName are dropped.
			List<UserInfo> no = new ArrayList<UserInfo>();

			for (UserInfo user : stroeUsers) {
				if (!user.getUname().equals(userName)) {
					no.add(user);
				}
			}
			try {
				File file = getFile(ctx, getUserFileName(ctx));
				if (file.exists()) {
					String strSttore = toJson(no);
					FileWriter fw = new FileWriter(file.getAbsolutePath(),
							false);
					strSttore = UrlSafeCipher
							.encrypt(strSttore, ".com.solravio.sdk");
					fw.write(strSttore);
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Creates the file as a side effect, so even a read or delete leaves an empty file behind when
	 * it was missing.
	 */
	public File getFile(Context ctx, String fileName) {
		File file = new File(getDataDir(ctx) + File.separator + fileName);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * Same layout as toJson, but passwords are keyed with the visitor file name to match
	 * parseUsers.
	 */
	public String toEncryptedJson(List<UserInfo> userInfos) {
		JSONObject outJson = null;
		try {
			if (userInfos == null || userInfos.size() <= 0) {
				return null;
			}
			outJson = new JSONObject();
			JSONArray userJsonarray = new JSONArray();
			JSONObject ui = null;
			for (int i = 0; i < userInfos.size(); i++) {
				ui = new JSONObject();
				ui.put("uname", userInfos.get(i).getUname());
				ui.put("vname", userInfos.get(i).getVname());
				ui.put("", UrlSafeCipher.encrypt(userInfos.get(i).getPassword(),
						getVisitorFileName(context)));
				userJsonarray.put(ui);
			}

			outJson.put("user", userJsonarray);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		String out = outJson.toString();
		return out;
	}

	public List<UserInfo> loadUsers(Context ctx) {
		return loadUsersFromFile(getUserFileName(ctx), ctx);
	}

	/***
	 * 保存游客账号
	 * 
	 * @param userInfo
	 */
	public void saveVisitor(Context ctx, UserInfo userInfo) {
		// Writes only when no visitor is stored yet; an existing visitor is kept and userInfo is
		// ignored.
		List<UserInfo> stroeUsers = loadVisitors(ctx);
		if (stroeUsers != null) {
			// has visitor do nothing
		} else {
			stroeUsers = new ArrayList<UserInfo>();
			stroeUsers.add(userInfo);
			try {
				File file = getVisitorFile(ctx);
				if (!file.exists()) {
					return;
				}
				FileWriter fw = new FileWriter(file.getAbsolutePath(), false);
				String strSttore = toEncryptedJson(stroeUsers);
				strSttore = UrlSafeCipher.encrypt(strSttore,
						".com.solravio.sdk");
				fw.write(strSttore);
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void deleteUserFile(Context ctx){
		// getFile recreates the file first, so the exists check passes unless creation failed.
		File file = getFile(ctx, getUserFileName(ctx));
		if(file.exists()){
			file.delete();
		}
	}
	
	public void clearVisitorByName(Context ctx, String fileName) {
		File file = getVisitorFile(ctx);
		if (file.exists()) {
			file.delete();
		}
	}

	public File getVisitorFile(Context ctx) {
		File file = new File(getDataDir(ctx) + File.separator
				+ getVisitorFileName(ctx));
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	public List<UserInfo> loadVisitors(Context ctx) {
		List<UserInfo> outUsers = null;
		// Mirrors loadUsersFromFile but parses with the visitor key via parseUsers.
		File file = getVisitorFile(ctx);
		if (!file.exists()) {
			return null;
		}
		BufferedReader reader = null;
		String strReader = "";
		try {
			reader = new BufferedReader(new FileReader(file));
			String str = null;
			int i = 1;
			while ((str = reader.readLine()) != null) {
				strReader += str;
				i++;
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (strReader.equals("")) {
			return null;
		} else {
			outUsers = new ArrayList<UserInfo>();
			try {
				strReader = UrlSafeCipher.decrypt(strReader, ".com.solravio.sdk");
				return parseUsers(strReader);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return outUsers;
	}

	public void deleteVisitorFile(Context ctx) {
		File file = getVisitorFile(ctx);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Deletes both files and blanks the name and password held in GameDataStore.
	 */
	public void clearAll(Context ctx) {
		deleteUserFile(ctx);
		deleteVisitorFile(ctx);
		GameDataStore.setUserVname(ctx, "");
		GameDataStore.setUserPassword(ctx, "");
	}
}
