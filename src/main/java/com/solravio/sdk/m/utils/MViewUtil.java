package com.solravio.sdk.m.utils;

import com.solravio.sdk.framework.utils.ToastUtil;

/**
 * 用于处理View层tips吐司消息的显示
 *
 */
public class MViewUtil extends ToastUtil {
}
