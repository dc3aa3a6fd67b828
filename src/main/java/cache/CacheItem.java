package cache;

/**
 * 跨安装保存的渠道信息: 安装号和渠道
 */
public class CacheItem {
    private final int installCode;
    private final String agent;

    public CacheItem(int installCode, String agent) {
        this.installCode = installCode;
        this.agent = agent;
    }

    public int getInstallCode() {
        return installCode;
    }

    public String getAgent() {
        return agent;
    }
}
