package filecache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import cache.CacheItem;

/**
 * 外部存储上跨安装保存的渠道信息: .tysdk/包名 (installCode=.., agent=..)
 */
public final class FileCache {
    private static FileCache instance;

    private FileCache() {
    }

    public static synchronized FileCache getInstance(Context context) {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }

    public CacheItem get(String packageName) {
        File file = new File(Environment.getExternalStorageDirectory(), ".tysdk/" + packageName);
        if (!file.exists()) {
            return null;
        }
        try {
            Properties properties = new Properties();
            FileInputStream in = new FileInputStream(file);
            properties.load(in);
            in.close();
            return new CacheItem(Integer.parseInt(properties.getProperty("installCode", "0")), properties.getProperty("agent", ""));
        } catch (Exception e) {
            return null;
        }
    }
}
