/*
 * Requests an order id from the server for one payment. createOrder gathers app, channel, device,
 * area, user, product and role fields into one JSON object, encodes it into a buffer padded to
 * 16-byte blocks, posts it and passes the reply to parseOrderResult. A failure at any step yields
 * null, so callers get an OrderInfo only when the reply parses with code 0. The area fields come
 * from the static cache in MZSDKData.
 */
package com.evletix.mzsdk.order;

import android.text.TextUtils;
import android.util.Log;

import com.evletix.mzsdk.MZSDK;
import com.evletix.mzsdk.PayParams;
import com.evletix.mzsdk.data.MZSDKData;
import com.evletix.mzsdk.utils.AESAlgorithm;
import com.evletix.mzsdk.utils.MD5Util;
import com.evletix.mzsdk.utils.MZHttpUtils;
import com.evletix.mzsdk.utils.PhoneUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代表一次请求以获取订单信息
 */
public class OrderRequest {

	public static OrderInfo createOrder(PayParams payParams) {

		OrderInfo orderInfo = null;

		// A negative price returns null without any request; a price of zero is still sent.
		if (payParams.getPrice() >= 0) {
			try {
				// make and post order request
				JSONObject json = null;
				String reqOrderJson = "";
				String extension = "";
				json = new JSONObject();
				// phoneUtils is used only when getSpUid is empty; if it is null then, the outer
				// catch turns the NullPointerException into a null result.
				PhoneUtils phoneUtils = MZSDK.getInstance().getPhoneUtils();
				try {
					if (json != null) {
						extension = payParams.getExtension();
					    json.put("appid", String.valueOf(MZSDK.getInstance().getAppID()));
						json.put("pkg", MZSDK.getInstance().getContext()
								.getPackageName());
						// subchannel is set from getSubchannel first and replaced by
						// getZmSubChannelFromMeta whenever that value is non-empty.
						json.put("subchannel", MZSDK.getInstance()
								.getSubchannel());
						if (!TextUtils.isEmpty(MZSDK.getInstance()
								.getZmSubChannelFromMeta()))
							json.put("subchannel", MZSDK.getInstance()
									.getZmSubChannelFromMeta());
						json.put("prover", "1");
						json.put("device",
								MZSDKData.makeDeviceInfo());

						json.put("channel", String.valueOf(MZSDK.getInstance()
								.getSDKChannel()));

						String mzUid = MZSDK.getInstance().getSpUid();
						if (TextUtils.isEmpty(mzUid))
							json.put("uid", phoneUtils.makeZmUid());
						else
							json.put("uid", mzUid);

						json.put("ip", MZSDKData.ip);
						json.put("city", MZSDKData.city);
						json.put("country", MZSDKData.country);
						json.put("province", MZSDKData.province);

						json.put("fee", String.valueOf(payParams.getPrice()));
						json.put("feeid", payParams.getProductId());
						json.put("feename", payParams.getProductName());
						json.put("roleid", payParams.getRoleId());
						json.put("rolename", payParams.getRoleName());
						json.put("serverid", "" + payParams.getServerId());
						json.put("servername", payParams.getServerName());
						json.put("extradata", extension);

						json.put("sdkindx", String.valueOf(MZSDK.getInstance()
								.getSDKChannel()));

						json.put("channlesdkver", MZSDK.getInstance()
								.getSDKVersionCode());

						json.put("includezmsdk", "1");
						// buynum and feedesc are put into the map returned by getSdkOrderParam
						// before that map is nested under sdkparam.
						MZSDK.getInstance().getSdkOrderParam()
								.put("buynum", String.valueOf(payParams.getBuyNum()));
						MZSDK.getInstance().getSdkOrderParam()
								.put("feedesc", payParams.getProductDesc());
						json.put("sdkparam", MZSDK.getInstance()
								.getSdkOrderParam());
						// The sign depends only on the app key, not on any order field.
						json.put("sign",
								MD5Util.encrypt(
										MZSDK.getInstance().getAppKey()));

						json.put("check", payParams.getCheck());

						Log.d("MZSDK", "json =" + json.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				reqOrderJson = json.toString();

				Log.i("MZSDK", "getorderid post :" + reqOrderJson);

				byte sendString[] = reqOrderJson.getBytes("UTF-8");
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

				String result = null;
				// When Encrypt reports -1, nothing is posted and orderInfo stays null.
				if (ret != -1) {
					String orderServerUrl = "http://api.example:1202/ordercreate/getorderid";
					result = MZHttpUtils.httpPost(orderServerUrl, sendBuf);
					Log.d("MZSDK", "The order result is " + result);
					orderInfo = parseOrderResult(result);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return orderInfo;
	}

	/*
	 *
	 * 解析返回的订单请求结果
	 *
	 * code 为 0 表示成功，其他为失败；成功时读取 orderid、reserved、url、paytype
	 */
	private static OrderInfo parseOrderResult(String content) {
		OrderInfo orderInfo = null;
		try {

			JSONObject json = new JSONObject(content);
			// optInt gives 0 when code is missing or not numeric, so a reply without a code is
			// treated as success.
			int code = json.optInt("code");
			if (code == 0) {

				String orderId = json.optString("orderid");
				// reserved is null if absent or not an object; a missing orderid or url becomes an
				// empty string and a missing paytype becomes 0.
				JSONObject reserved = json.optJSONObject("reserved");
				String url = json.optString("url");
				int payType = json.optInt("paytype");
				orderInfo = new OrderInfo(orderId, reserved, url, payType);
			} else {
				Log.d("MZSDK", "get order failed. the state is " + code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderInfo;
	}

}
