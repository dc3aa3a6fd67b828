package com.zm.h5rt.utils;

import android.content.Context;

import com.solravio.sdk.framework.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ToolUtils {
    private static final String PREF_NAME = "zm_h5rt";

    public static boolean isNetworkConnected(Context context) {
        return CommonUtil.isNetConnected(context);
    }

    public static String getStringForKey(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setStringForKey(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * 解压zip到目录dir
     */
    public static boolean unZipFile(String zipPath, String dir) throws IOException {
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator)) {
                    throw new IOException("zip entry outside " + dir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
            }
            return true;
        } finally {
            zip.close();
        }
    }
}
