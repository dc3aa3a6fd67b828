/*
 * Base for an HTTP request whose URL is the domain given at construction plus a path, and whose
 * JSON replies are turned into calls on abstract hooks that subclasses implement. The response
 * handler parses the body into an OnetBean. On success it AES-decrypts the result's string data
 * and hands it on. Error codes are routed to specific hooks. Network failures reach getTokenError,
 * with the HTTP status as the code.
 */
package com.sdk.tysdk.net.request;

import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.OnetResult;
import com.sdk.tysdk.utils.JsonUtil;
import com.sdk.tysdk.utils.wxaes.AES;
import com.sdk.tysdk.utils.wxaes.AesException;

import java.util.HashMap;

public abstract class HttpRequest {

	/*
	 * 连接参数
	 */
	public static final String HTTP_REQ_ENTITY_MERGE = "=";
	public static final String HTTP_REQ_ENTITY_JOIN = "&";

	protected String HTTP_DOMAIN = "";

	protected String path = "";
	protected long requestTime = 0;

	public byte[] data = null;
	public HashMap<String, String> cookieInfo = new HashMap<String, String>();

	protected HttpRequest(String domain) {
		HTTP_DOMAIN = domain;
	}

	private String getDomain() {
		return HTTP_DOMAIN;
	}

	/**
	 * The URL is plain concatenation with no separator, so any slash between domain and path must
	 * already be in one of them.
	 */
	protected String getUrl() {
		return getDomain() + path;
	}

	/**
	 * 获取token失败
	 * 
	 * @param errorBean
	 *            错误信息
	 */
	protected abstract void getTokenError(OnetError errorBean);

	/**
	 * 获取token成功
	 * 
	 * @param stringData
	 *            token
	 */
	protected abstract void getTokenSuccess(String stringData);

	/**
	 * service返回的数据有问题
	 */
	protected abstract void parseError();

	/**
	 * service返回的数据为null
	 */
	protected abstract void dataNull();

	/**
	 * 需要上传手机号码
	 * 
	 * @param errorBean
	 *            错误信息
	 */
	protected abstract void needBindPhone(OnetError errorBean);

	/**
	 * 需要重新登录
	 * 
	 * @param errorBean
	 *            错误信息
	 */
	protected abstract void needLoginOverdue(OnetError errorBean);

	/**
	 * 接口版本过期
	 * 
	 * @param errorBean
	 *            错误信息
	 */
	protected abstract void interfaceOverdue(OnetError errorBean);

	/**
	 * 解析json后执行
	 * 
	 * @param bean
	 *            整个的返回对象
	 */
	protected abstract void afterParseJson(OnetBean bean);

	public HTTPRequestHandler mHttpResponseHandler = new HTTPRequestHandler() {

		@Override
		public void onSuccess(int statusCode, String content) {
			OnetBean bean = JsonUtil.parseJsonToBean(content, OnetBean.class);
			if (bean == null) {
				dataNull();
			} else if (bean.getError() == null && bean.getResult() != null) {
				OnetResult result = bean.getResult();
				try {
					// A decryption failure reports parseError instead of getTokenSuccess.
					String stringData = AES.decrypt(result.getStringData());
					getTokenSuccess(stringData);
				} catch (AesException e) {
					parseError();
					e.printStackTrace();
				}
			} else if (bean.getResult() == null && bean.getError() != null) {
				OnetError errorBean = bean.getError();
				// Codes 88888, 99999 and 99998 get their own hooks; any other code falls to
				// getTokenError.
				switch (errorBean.getCode()) {
				case 88888:
					interfaceOverdue(errorBean);
					break;
				case 99999:
					needLoginOverdue(errorBean);
					break;
				case 99998:
					needBindPhone(errorBean);
					break;

				default:
					getTokenError(bean.getError());
					break;
				}
			} else if (bean.getError() == null && bean.getResult() == null) {
				dataNull();
			}
			// This runs after every branch, and also receives null when parsing failed; a bean
			// holding both error and result matches no branch, so only this hook runs for it.
			afterParseJson(bean);
		}

		@Override
		public void onFailure(int statusCode, String content) {
			OnetError errorBean = new OnetError();
			// The HTTP status code fills the error code field, so hooks see it like a server error
			// code.
			errorBean.setCode(statusCode);
			errorBean.setMsg("网络错误");
			getTokenError(errorBean);
		}
	};
}
