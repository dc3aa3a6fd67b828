package com.evletix.mzsdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SDKTools {

    /**
     * 读取assets下的配置文件，失败返回null
     */
    public static String getAssetConfigs(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
