package com.sdk.tysdk.net.utils;

import java.nio.charset.StandardCharsets;

public final class NetTextUtils {

    public static byte[] getBytesUTF8(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
