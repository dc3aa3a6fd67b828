package com.evletix.mzsdk;

import android.os.Bundle;

/**
 * SDK参数(来自AndroidManifest的meta-data)
 */
public class SDKParams {
    private Bundle params;

    public SDKParams(Bundle params) {
        this.params = params;
    }

    public String getString(String key) {
        Object value = params.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
