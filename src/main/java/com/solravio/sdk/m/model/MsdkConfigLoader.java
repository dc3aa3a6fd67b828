/*
 * Builds the MsdkBean from solravioMsdk.ini, substituting a default bean when parsing yields null,
 * then saves its pushDelay as the persisted push-delay switch.
 */
package com.solravio.sdk.m.model;

import android.content.Context;

import com.solravio.sdk.m.model.bean.MsdkBean;
import com.solravio.sdk.m.utils.MCommonUtil;

import java.util.Properties;

public class MsdkConfigLoader {

	public static String msdkIniName = "solravioMsdk.ini";

	public static MsdkBean loadMsdkBean(Context context) {
		MsdkBean bean = null;
		Properties properties = MCommonUtil.readPropertites(context, msdkIniName);
		bean = MsdkBean.inflactBean(context, properties);
		if(bean == null){
			// 配置读取失败时使用默认值
			bean = new MsdkBean();
			// Fields not set here keep their initializers, so pushDelay stays 1 and the switch
			// below is stored as true.
			bean.setSdk(101);
			bean.setShowSplash(1);
			bean.setShowExit(1);
		}

		if (bean.getPushDelay() == 1) {
			MConfigManager.setIsPushDelay(context, true);
		} else {
			MConfigManager.setIsPushDelay(context, false);
		}
		return bean;
	}

}
