package com.sdk.tysdk.interfaces;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface OnWebOpenFileCB {
    void onOpen(ValueCallback<Uri> valueCallback, ValueCallback<Uri[]> valueCallbacks, int type, String acceptType);
}
