/*
 * Uploads the user record off the main thread. doInBackground ignores its arguments, builds JSON
 * with makeUserInfo, copies it into a buffer sized to a multiple of 16, posts it and returns the
 * reply. onPostExecute only logs that reply.
 */
package com.evletix.mzsdk.data;

import android.os.AsyncTask;
import android.util.Log;

import com.evletix.mzsdk.utils.AESAlgorithm;
import com.evletix.mzsdk.utils.MZHttpUtils;

import java.io.UnsupportedEncodingException;

/**
 * @category 上传玩家的基本信息，异步方式
 */
public class UserInfoSubmitTask extends AsyncTask<String, Integer, String> {

	/**
	 * @category 提交用户信息
	 * @param params
	 * @return
	 */
	protected String postUserInfo(String... params) {

		// params is never read; SubmitUserInfo executes the task with no arguments.
		String reqUserJson = MZSDKData.makeUserInfo();

		String result = "";

		try {
			byte sendString[] = reqUserJson.getBytes("UTF-8");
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
			// On -1 the post is skipped and the empty string reaches onPostExecute.
			if (ret == -1) {
				return result;
			}
			result = MZHttpUtils
					.httpPost(
							"http://api.example:1201/userserver/getUserInfo",
							sendBuf);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void logResult(String result) {
		Log.d("mzsdk", "SubmitUserInfoTask reuslt:" + result);
	}

	@Override
	protected String doInBackground(String... params) {
		return postUserInfo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		logResult(result);
	}
}
