package com.sdk.tysdk.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号写在apk的 META-INF/gamechannel_渠道号 文件名里
 */
public final class ChannelUtil {

    public static String getChannel(Context context, String prefix) {
        String channel = "";
        ZipFile zip = null;
        try {
            zip = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    int split = name.indexOf('_', prefix.length());
                    channel = split < 0 ? "" : name.substring(split + 1);
                    break;
                }
            }
        } catch (Exception e) {
            LG.e("ChannelUtil", "no channel " + e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
        return channel;
    }
}
