/*
 * Turns an image picked through an Intent into a downscaled, JPEG-compressed Bitmap. The KitKat
 * path resolves document URIs from the media and downloads providers, or plain content URIs, to a
 * file path by querying the ContentResolver for the DATA column; the older path queries the URI
 * directly. getImage decodes that file with a sample size aimed at roughly 480 by 800 and hands
 * the result to compressImage, which lowers JPEG quality until the output is about 100 KB or less.
 */
package com.sdk.tysdk.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImgUtil {

    /**
     * 处理 Bitmap
     * @param context 用于查询 ContentResolver
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Bitmap handleImageOnKitKat(Context context, Intent data){
        return getImage(getImagePathOnKitKat(context, data));
    }
    /**
     * 处理 BitmapPath
     * @param context 用于查询 ContentResolver
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getImagePathOnKitKat(Context context, Intent data){
        String imagePath =  "";
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document 类型的Uri, 则通过document id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The media document id must contain a colon: image:42 yields 42 and the selection
                // _id=42 against external images.
                String id = docId.split(":")[1];// 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A raw: id already holds the file path after its four-character prefix, so
                // raw:/sdcard/a.jpg gives /sdcard/a.jpg; a numeric id is looked up under
                // public_downloads, and any other id leaves the path empty.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(context, contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是 content类型的Uri 则使用普通方式处理
            imagePath = getImagePath(context, uri, null);
        }
        // Empty means the authority or scheme matched no branch; getImagePath returns null when
        // there is no cursor or no row, and getImage treats both as no image.
        return imagePath;
    }

    /**
     * 处理 Bitmap
     * @param context 用于查询 ContentResolver
     */
    public static Bitmap handleImageBeforeKitKat(Context context,Intent data){
        Uri uri=data.getData();
        String imagePath=getImagePath(context,uri,null);
        return getImage(imagePath);
    }
    public static String getImagePath(Context context,Uri uri,String selection){
        String path =null;
        Cursor cursor=context.getContentResolver().query(uri,null,selection,null,null);
        if (cursor!=null){
            try {
                if (cursor.moveToFirst()){
                    path=cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
    /**
     * 压缩 bitmap 若大于100K 则循环压缩
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 each pass while the output is over 100 whole
        // kilobytes (103424 bytes or more), stopping at quality 0 at the latest, so at most ten
        // re-encodes follow; for example, 300 KB at 100 then 95 KB at 90 stops after one pass.
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 质量压缩 0 - 100
        // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {
            baos.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 压缩,0-100 ,100 不压缩
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned Bitmap is freshly decoded from the JPEG bytes, so it has no alpha channel,
        // and the input bitmap is left as it was.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null); // 把ByteArrayInputStream数据生成图片
        return bitmap;
    }
    public static Bitmap getImage(String imagePath){
        if (TextUtils.isEmpty(imagePath)) return null;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        BitmapFactory.decodeFile(imagePath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int width = newOpts.outWidth;
        int height = newOpts.outHeight;

        // 设置想要的大小
        float hh = 800f; // 设置高度为800f时，可以明显看到图片缩小了
        float ww = 480f; // 设置宽度为480f，可以明显看到图片缩小了

        // 缩放比
        int scale = 1;
        // Example: 1600 by 900 gives scale (int)(1600 / 480) = 3, 600 by 2000 gives (int)(2000 /
        // 800) = 2, and a square image takes neither branch and keeps scale 1.
        if (width > height && width > ww) { // 如果宽度大的话根据宽度固定大小缩放
            scale = (int) ((float) newOpts.outWidth / ww);
        } else if (width < height && height > hh) { // 如果高度高的话根据高度固定大小缩放
            scale = (int) ((float) newOpts.outHeight / hh);
        }
        if (scale <= 0) scale = 1;
        newOpts.inSampleSize = scale;// 设置缩放比例

        // 重新读入图片,压缩图片所以再次读入
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, newOpts);
        // A failed decode returns null here instead of reaching compressImage, which needs a
        // non-null bitmap.
        return bitmap == null ? null : compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

}
