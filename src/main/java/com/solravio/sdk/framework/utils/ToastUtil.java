package com.solravio.sdk.framework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showAndoridExit(Context context, ResultCallback callback) {
        AndroidExitListener listener = new AndroidExitListener(callback);
        new AlertDialog.Builder(context).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
                .setPositiveButton("确定", listener).setNegativeButton("取消", listener)
                .setCancelable(false).show();
    }

    public static Bitmap createRoundConerImage(Bitmap source, Float radius) {
        Bitmap target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(target).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return target;
    }

    public static void saveView(Activity activity, View view, String fileName) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(folder, fileName));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
