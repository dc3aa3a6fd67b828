package cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 带有效期的键值缓存, 每个键一个文件 (过期时间 + 序列化的值)
 */
public final class CacheManager {
    private static CacheManager instance;
    private final Context context;
    private final File dir;

    private CacheManager(Context context) {
        this.context = context;
        dir = new File(context.getFilesDir(), "tysdk_cache");
    }

    public static synchronized CacheManager getInstance(Context context) {
        context = context.getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * 建立缓存目录, 删掉过期的项
     */
    public void init() {
        dir.mkdirs();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                read(file);
            }
        }
    }

    /**
     * @param seconds 有效秒数, 小于0表示不过期
     */
    public synchronized void put(String key, Object value, int seconds) {
        if (!(value instanceof Serializable)) {
            return;
        }
        dir.mkdirs();
        long expire = seconds < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + seconds * 1000L;
        File file = new File(dir, key);
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeLong(expire);
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    public void putString(String key, String value, int seconds) {
        put(key, value, seconds);
    }

    public String getString(String key) {
        Object value = getObject(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getObject(String key) {
        return read(new File(dir, key));
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private Object read(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                if (in.readLong() > System.currentTimeMillis()) {
                    return in.readObject();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        file.delete();
        return null;
    }
}
