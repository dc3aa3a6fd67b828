package com.evletix.mzsdk.utils;

import com.solravio.sdk.framework.utils.CommonUtil;

public class MD5Util {

    /**
     * 32位小写MD5
     */
    public static String encrypt(String text) {
        return CommonUtil.Md5(text);
    }
}
