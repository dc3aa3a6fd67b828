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
  public static long getSavedSize(Context paramContext, String paramString)
  {
    return paramContext.getSharedPreferences("update_pref", Context.MODE_PRIVATE).getLong(paramString, 0L);
  }

  public static String getTimestamp()
  {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
  }

  public static String getDownloadDir(Context paramContext)
  {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
      File localFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download");
      try
      {
        if ((!localFile.exists()) || (localFile.isDirectory()))
          localFile.mkdirs();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return localFile.getAbsolutePath() + File.separator;
    }
    return null;
  }

  public static String getApkFileName(String paramString)
  {
    if ((paramString != null) && (!"".equals(paramString)))
    {
      String str = paramString.substring(paramString.lastIndexOf("/") + 1);
      if (!TextUtils.isEmpty(str))
        return str.replaceAll("[^\\w]", "") + ".apk";
      return getTimestamp() + "_update.apk";
    }
    return null;
  }

  public static void installApk(Context paramContext, File paramFile)
  {
    Intent localIntent = new Intent();
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    localIntent.setAction(Intent.ACTION_VIEW);
    localIntent.setDataAndType(Uri.fromFile(paramFile), "application/vnd.android.package-archive");
    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    paramContext.startActivity(localIntent);
  }

  public static void saveUpdateSize(Context paramContext, String paramString, long paramLong)
  {
    paramContext.getSharedPreferences("update_pref", Context.MODE_PRIVATE).edit().putLong(paramString, paramLong).commit();
  }

  public static void promptUpdate(Context paramContext, boolean paramBoolean, String paramString1, String paramString2)
  {
    String str2 = getApkFileName(paramString2);
    String str1 = getDownloadDir(paramContext) + str2;
    File localFile = new File(str1);
    if ((localFile.exists()) && (getSavedSize(paramContext, str2) == localFile.length()))
    {
      showInstallConfirm(paramBoolean, paramContext, localFile);
      return;
    }
    new UpdateDialog(paramContext, paramBoolean, paramString1, paramString2).show();
  }

  public static void showInstallConfirm(boolean paramBoolean, Context paramContext, File paramFile)
  {
    if (paramFile != null)
    {
      if (paramFile.getAbsolutePath().endsWith(".apk"))
      {
        ConfirmDialog localConfirmDialog = new ConfirmDialog(paramContext, "下载完成，继续安装");
        localConfirmDialog.setConfirmListener(new ApkInstallConfirmListener(paramContext, paramFile, paramBoolean, localConfirmDialog));
        if (paramBoolean)
          localConfirmDialog.setCancelable(false);
        localConfirmDialog.show();
        return;
      }
      showToast(paramContext, "\u6e38\u620f\u5b89\u88c5\u5305\u5df2\u7834\u57d9\uff0c\u8bf7\u91cd\u65b0\u4e0b\u8f7d");
      return;
    }
    showToast(paramContext, "游戏安装包不存在");
  }

  public static void showToast(Context paramContext, String paramString)
  {
    Toast.makeText(paramContext, paramString, Toast.LENGTH_SHORT).show();
  }
}
