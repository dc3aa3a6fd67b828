package com.solravio.sdk.m;

import android.content.Context;

import com.solravio.sdk.m.model.MsdkConfigLoader;
import com.solravio.sdk.m.platform.MayaPlatform;
import com.solravio.sdk.m.platform.TianyuSDK;
import com.solravio.sdk.msdk.controller.MsdkCore;
import com.solravio.sdk.msdk.controller.PlatformCore;

public class MayaMsdk extends MsdkCore {
	private static MayaMsdk instance;
	private Context context;

	public static MayaMsdk getInstance() {
		if (instance == null) {
			instance = new MayaMsdk();
		}
		return instance;
	}

	/**
	 * 按 assets/solravioMsdk.ini 的 sdk 编号创建渠道：101、103 为自营SDK，其余为天宇SDK
	 */
	public static PlatformCore getPlatform() {
		int sdk = MsdkConfigLoader.loadMsdkBean(getInstance().context).getSdk();
		if (sdk == 101 || sdk == 103) {
			return new MayaPlatform();
		}
		return new TianyuSDK();
	}

	@Override
	public void doInit(Context context, String gameKey, MayaMsdkCallback callback) {
		this.context = context;
		super.doInit(context, gameKey, callback);
	}
}
