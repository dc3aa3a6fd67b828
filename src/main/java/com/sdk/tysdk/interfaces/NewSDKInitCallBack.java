package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.OnetError;

public interface NewSDKInitCallBack {
    void onInitSuccess(NewInitSdkBean sdkInfo);
    void onInitFail(OnetError error);
}
