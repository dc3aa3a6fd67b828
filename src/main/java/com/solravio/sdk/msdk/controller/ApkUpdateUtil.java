/*
 * Chooses between downloading an update APK and installing one downloaded earlier, and runs the
 * install prompt. promptUpdate turns the update URL into a file name and looks for that file in
 * the external download directory. It then compares the file's length with the size stored under
 * the same name in update_pref: a match leads to showInstallConfirm, anything else opens
 * UpdateDialog. Reuse therefore relies on saveUpdateSize having recorded the size under that exact
 * file name.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import com.solravio.sdk.framework.view.dialog.ConfirmDialog;
import com.solravio.sdk.m.views.UpdateDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ApkUpdateUtil
{
  // Stored download size of an APK, keyed by its file name
  public static long getSavedSize(Context context, String fileName)
  {
    // Returns 0 when no size was stored for this name.
    return context.getSharedPreferences("update_pref", Context.MODE_PRIVATE).getLong(fileName, 0L);
  }

  public static String getTimestamp()
  {
    // Fourteen digits, year through seconds, in the device's default time zone.
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }

  public static String getDownloadDir(Context context)
  {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
      File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download");
      try
      {
        if ((!dir.exists()) || (dir.isDirectory()))
          dir.mkdirs();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // The path is returned with a trailing separator even if creating the directory failed, so
      // callers append the file name directly.
      return dir.getAbsolutePath() + File.separator;
    }
    return null;
  }

  public static String getApkFileName(String url)
  {
    if ((url != null) && (!"".equals(url)))
    {
      // With no slash, lastIndexOf gives -1 and the whole URL is kept; a URL ending in a slash
      // gives an empty name and falls through to the timestamp name.
      String name = url.substring(url.lastIndexOf("/") + 1);
      if (!TextUtils.isEmpty(name))
        return name.replaceAll("[^\\w]", "") + ".apk";
      return getTimestamp() + "_update.apk";
    }
    return null;
  }

  public static void installApk(Context context, File file)
  {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    context.startActivity(intent);
  }

  public static void saveUpdateSize(Context context, String fileName, long size)
  {
    context.getSharedPreferences("update_pref", Context.MODE_PRIVATE).edit().putLong(fileName, size).commit();
  }

  public static void promptUpdate(Context context, boolean forceUpdate, String desc, String updateUrl)
  {
    String fileName = getApkFileName(updateUrl);
    File file = new File(getDownloadDir(context) + fileName);
    if ((file.exists()) && (getSavedSize(context, fileName) == file.length()))
    {
      showInstallConfirm(forceUpdate, context, file);
      return;
    }
    new UpdateDialog(context, forceUpdate, desc, updateUrl).show();
  }

  public static void showInstallConfirm(boolean forceUpdate, Context context, File file)
  {
    if (file != null)
    {
      if (file.getAbsolutePath().endsWith(".apk"))
      {
        ConfirmDialog dialog = new ConfirmDialog(context, "下载完成，继续安装");
        dialog.setConfirmListener(new ApkInstallConfirmListener(context, file, forceUpdate, dialog));
        // Without this, back or an outside touch could still close a forced-update prompt even
        // though the listener's cancel refuses to.
        if (forceUpdate)
          dialog.setCancelable(false);
        dialog.show();
        return;
      }
      showToast(context, "\u6e38\u620f\u5b89\u88c5\u5305\u5df2\u7834\u57d9\uff0c\u8bf7\u91cd\u65b0\u4e0b\u8f7d");
      return;
    }
    showToast(context, "游戏安装包不存在");
  }

  public static void showToast(Context context, String msg)
  {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }
}
