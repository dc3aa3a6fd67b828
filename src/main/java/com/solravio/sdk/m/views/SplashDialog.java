/*
 * Shows a full-screen splash picture for a fixed time, then SplashHandler dismisses it and calls
 * onEnd on the callback. onCreate builds the layout, so showSplash must follow show(). showSplash
 * picks a portrait or landscape image from assets and schedules the end message.
 */
package com.solravio.sdk.m.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.solravio.sdk.m.utils.MCommonUtil;
import com.solravio.sdk.m.utils.MLog;

import java.io.File;

public class SplashDialog extends Dialog{
	
	private Context context;
	/**
	 * SplashHandler uses the no-argument Handler constructor, so it binds to the Looper of the
	 * thread that builds this dialog and delivers the end message there.
	 */
	Handler handler = new SplashHandler(this);
	
	private int delaySeconds = 2;
	private final String splashDir = "solravio_splash";

	private LinearLayout splashLayout;
	
	
	public SplashDialog(Context context) {
		super(context);
		this.context = context;
	}

	private void log (String msg) {
		MLog.info("SplashDialog", msg);
	}

	SplashCallback callback;

	public interface SplashCallback {
		void onEnd ();
	}
	
	/**
	 * 显示闪屏
	 */
	public void showSplash () {
		log("闪屏开始：渠道闪屏");

		Bitmap src = null;

		if (MCommonUtil.isScreenOriatationPortrait(context)) {
			src = MCommonUtil.getImageFromAssetsFile(context, splashDir + File.separator + "solravio_splash_port.jpg");
		} else {
			src = MCommonUtil.getImageFromAssetsFile(context, splashDir + File.separator + "solravio_splash_land.jpg");
		}

		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), src);
		// splashLayout stays null until onCreate runs, which is why show() must come first.
		splashLayout.setBackgroundDrawable(drawable);

		// 2 seconds times 1000 gives a 2000 ms delay; the handler does not inspect the message
		// value 0.
		handler.sendEmptyMessageDelayed(0, delaySeconds * 1000);
	}

	public void setSplashCallback (SplashCallback callback) {
		this.callback = callback;
	}

	public SplashCallback getSplashCallback () {
		return callback;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		log("闪屏结束");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		splashLayout = new LinearLayout(context);
		splashLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		setContentView(splashLayout);



	}

	@Override
	public void show() {
		super.show();
		log("闪屏开始：默认");
	}
}
