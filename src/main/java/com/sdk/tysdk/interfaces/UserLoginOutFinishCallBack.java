package com.sdk.tysdk.interfaces;

import android.app.Activity;

public interface UserLoginOutFinishCallBack {
    Activity LoginOut();
}
