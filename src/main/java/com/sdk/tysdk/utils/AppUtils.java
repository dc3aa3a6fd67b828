package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.tysdk.TYBuildInfo;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.PaymentCallbackInfo;
import com.sdk.tysdk.bean.PaymentErrorMsg;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.OnGetBitmapCallBack;
import com.sdk.tysdk.ui.TYActivity;
import com.sdk.tysdk.ui.TYAppService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Random;

import cache.CacheManager;

/**
 * 通用工具方法
 */
public final class AppUtils {
    private static final String TAG = "AppUtils";
    public static final String TYY_PACKAGE = "com.tianyuyou.app";
    public static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static void show(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg + "", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isLand(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int targetSdkVersion_get(Activity activity) {
        return activity.getApplicationInfo().targetSdkVersion;
    }

    public static boolean isOutPutLog() {
        return TYBuildInfo.DEBUG;
    }

    public static boolean fileIsOnAssets(Context context, String name) {
        try {
            String[] files = context.getAssets().list("");
            return files != null && Arrays.asList(files).contains(name);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 保存sdk参数, 以便重新初始化或恢复缓存时使用
     */
    public static void putSDKInfo(Context context) {
        CacheManager cacheManager = CacheManager.getInstance(context);
        cacheManager.put("appid", TYAppService.appid, 86400);
        cacheManager.put("clientId", TYAppService.clientId, 86400);
        cacheManager.put("clientKey", TYAppService.clientKey, 86400);
        if (TYAppService.agentid != null) {
            cacheManager.put("agentid", TYAppService.agentid, 86400);
        }
    }

    public static void recycle() {
        LruCacheUtils.getInstance().clear();
    }

    /**
     * 6.0以上且targetSdkVersion>=23时需要运行时权限
     */
    public static boolean veris6(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }

    public static void openWebView(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, intent);
    }

    public static boolean isSameHost(String pageUrl, String url) {
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    public static void openAppWithScheme(Activity activity, String action, String uri) {
        start(activity, new Intent(action, Uri.parse(uri)));
    }

    /**
     * 打开天宇游app, data交给app
     */
    public static void openApp(Activity activity, String data) {
        openApp(activity, TYY_PACKAGE, "data", data);
    }

    public static void openApp(Activity activity, String packageName, String key, String value) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            show(activity, "应用未安装");
            return;
        }
        intent.putExtra(key, value);
        start(activity, intent);
    }

    public static void startQQCustomService(String qq, Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    public static void joinQQGroup(Activity activity, String key) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)));
    }

    public static void toTel(Activity activity, String number) {
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void showCopy(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
        show(activity, "复制成功");
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            show(context, "无法打开");
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean TYAPP(Context context) {
        return isInstalled(context, TYY_PACKAGE);
    }

    public static boolean isTYYApp(Activity activity) {
        return TYAPP(activity);
    }

    public static boolean isWeixinAvailible(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }

    public static String getApplicationName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(pm.getApplicationLabel(info));
    }

    public static Drawable getAppIcon(Activity activity) {
        return activity.getPackageManager().getApplicationIcon(activity.getApplicationInfo());
    }

    public static void setTextViewBackground(TextView textView) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DimensionUtil.dip2px(textView.getContext(), 4));
        drawable.setColor(0xFFFF8A00);
        textView.setBackgroundDrawable(drawable);
    }

    public static float format(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static void loadFunc(WebView webView, String func, String arg) {
        webView.post(new JsCall(webView, "javascript:" + func + "('" + arg + "')"));
    }

    public static void loadFunc(WebView webView, String func, String arg1, String arg2) {
        webView.post(new JsCall(webView, "javascript:" + func + "('" + arg1 + "','" + arg2 + "')"));
    }

    /**
     * 支付成功, 回调给游戏
     */
    public static void onPayReqSuc(Context context, String msg, double money) {
        Log.e(TAG, "pay success " + msg + " " + money);
        show(context, msg);
        if (TYSDKManager.sPaymentListener != null) {
            TYSDKManager.sPaymentListener.paymentSuccess(new PaymentCallbackInfo(msg, money));
        }
        if (context instanceof TYActivity) {
            ((TYActivity) context).finish();
        }
    }

    /**
     * 支付失败, 回调给游戏
     */
    public static void onPayReqFail(Context context, String msg, double money) {
        Log.e(TAG, "pay fail " + msg + " " + money);
        show(context, msg);
        if (TYSDKManager.sPaymentListener != null) {
            TYSDKManager.sPaymentListener.paymentError(new PaymentErrorMsg(-1, msg, money));
        }
        if (context instanceof TYActivity) {
            ((TYActivity) context).finish();
        }
    }

    /**
     * 调起支付宝, 结果以 what=1000 发给handler
     */
    public static void toAlipay(Activity activity, String orderInfo, Handler handler, NetCallBack callBack) {
        new Thread(new AlipayTask(activity, orderInfo, handler, callBack)).start();
    }

    public static Uri cameraPhoto(Activity activity, int requestCode) {
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + getRandomString(8) + ".jpg");
        file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    public static void doPickPhotoFromGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encode(out.toByteArray());
    }

    /**
     * 后台下载图片, 存入本地缓存
     */
    public static void getBitmap4UrlCon(String url, OnGetBitmapCallBack callBack, Context context) {
        new Thread(new BitmapDownload(url, callBack, context)).start();
    }
}
