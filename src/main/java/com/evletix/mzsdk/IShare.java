package com.evletix.mzsdk;

/**
 * Share plugin that takes all share content in one ShareParams object.
 */
public abstract interface IShare extends IPlugin{
    /**
     * 分享接口
     * @param params 参数
     */
    public void share(ShareParams params);
}
