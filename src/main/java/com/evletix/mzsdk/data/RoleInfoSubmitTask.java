/*
 * Uploads role data off the main thread. doInBackground builds the extended role JSON from the
 * first UserExtraData, encodes it into a buffer rounded up to 16 bytes and posts it. onPostExecute
 * then logs the server reply on the main thread, and nothing else uses it.
 */
package com.evletix.mzsdk.data;

import android.os.AsyncTask;
import android.util.Log;

import com.evletix.mzsdk.UserExtraData;
import com.evletix.mzsdk.utils.AESAlgorithm;
import com.evletix.mzsdk.utils.MZHttpUtils;

import java.io.UnsupportedEncodingException;

/**
 * 上传玩家的信息，异步方式
 */
public class RoleInfoSubmitTask extends
		AsyncTask<UserExtraData, Integer, String> {

	/**
	 * 提交角色信息，角色名称、角色级别、所加入公会名称等信息。
	 * 
	 * @param params
	 * @return
	 */
	protected String postRoleInfo(UserExtraData... params) {

		// Only params[0] is read; further arguments are ignored, and executing with none throws
		// ArrayIndexOutOfBoundsException.
		String reqRoleJson = MZSDKData.makeRoleInfoEx(params[0]);

		String result = "";
		try {
			byte sendString[] = reqRoleJson.getBytes("UTF-8");
			int len = sendString.length;
			int paddedLen = 0;

			// 补齐到16字节的整数倍
			int mod = len % 16;
			if (mod == 0) {
				paddedLen = len;
			} else {
				paddedLen = (1 + len / 16) * 16;
			}
			byte sendBuf[] = new byte[paddedLen];
			int ret = AESAlgorithm.Encrypt(sendString, sendBuf, len);

			Log.d("mzsdk", "Encrypt result:" + ret);
			
			// A -1 from Encrypt skips the post, so the empty string is returned and logged.
			if (ret == -1) 
				return result;
			
			result = MZHttpUtils
					.httpPost(
							"http://api.example:1201/userserver/getRoleInfo",
							sendBuf);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void logResult(String result) {
		Log.d("mzsdk", "SubmitRoleInfoTask reuslt:" + result);
	}

	@Override
	protected String doInBackground(UserExtraData... params) {
		return postRoleInfo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		logResult(result);
	}
}
