package com.solravio.sdk.m.utils;

import com.solravio.sdk.framework.utils.CommonUtil;

/**
 * 常用方法工具类
 *
 */
public class MCommonUtil extends CommonUtil {
}
