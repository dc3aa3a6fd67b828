/*
 * Shows the main login dialog: a centered content box holding a LoginContainerView, an optional
 * remote background image, and an optional scrolling notice built from SDK settings. onCreate
 * wires all the views. loadBackground hands the download to ImageUtil with
 * LoginScreenImageCallback, and a tap on the notice goes to LoginScreenNoticeListener. The back
 * key becomes a delayed cancel through LoginScreenCancelHandler, which dismisses the dialog and
 * calls the stored SdkResultCallback.
 */
package com.solravio.sdk.app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.ImageUtil;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.s.app.login.account.LoginContainerView;

public class LoginScreenDialog extends Dialog {

	private int screenWidth;
	private int screenHeight;
	Context context;
	//自定义滚屏广告
	private FrameLayout scrollMessageLayout;
	// 滚屏公告textview
	private TextView notificationView;
	// 主界面背景
	private ImageView backgroundView;
	
	private FrameLayout contentLayout;
	
	//滚屏公告宽度
	private int contentWidth;
	
	private Handler handler = new LoginScreenCancelHandler(this);
	
	/**
	 * May be null; the cancel handler checks it before calling.
	 */
	SdkResultCallback callback;
	public LoginScreenDialog(Context context,SdkResultCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
	}
	
	/**
	 * Loads only when the start-time setting is non-blank, CommonUtil.isDisplayLoginLogo accepts
	 * it, and the URL is non-empty. The image arrives later through the callback.
	 */
	private void loadBackground(ImageView imgview){
		String url = SdkSettings.getSkinLoginBgUrl(context);
		if (!TextUtils.isEmpty(SdkSettings
				.getSkinLoginBgStartTime(context).trim())&&CommonUtil
				.isDisplayLoginLogo(SdkSettings
						.getSkinLoginBgStartTime(context)
						.trim())) {
			if (!TextUtils.isEmpty(url)) {
				new ImageUtil(context).loadImage(url, new LoginScreenImageCallback(this,imgview));
			}
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(CommonUtil.getResourcesID("solravio_logindialog_theme","style", context));
		setContentView(CommonUtil.getResourcesID("solravio_login_main",	"layout", context));
		contentLayout = (FrameLayout)findViewById(CommonUtil.getResourcesID("content", "id", context));
		backgroundView = (ImageView) findViewById(CommonUtil.getResourcesID("rl_bg", "id", context));
		scrollMessageLayout = (FrameLayout)findViewById(CommonUtil.getResourcesID("scroll_message_bg", "id", context));
		loadBackground(backgroundView);
		notificationView = (TextView) findViewById(CommonUtil.getResourcesID("notification", "id", context));	
		FrameLayout.LayoutParams layoutParams ;
		// Content box is 60% or 90% of the screen width for landscape or portrait, and 65% as tall
		// as it is wide; e.g. a portrait width of 1080 gives 972 by 631 px.
		if(CommonUtil.isScreenLandscape(context)){
			layoutParams = new FrameLayout.LayoutParams(
					(int) (screenWidth * 0.6),
					(int) (screenWidth * 0.6 * 0.65));
		}else {
			layoutParams = new FrameLayout.LayoutParams(
					(int) (screenWidth * 0.9),
					(int) (screenWidth * 0.9 * 0.65));
		}
		layoutParams.gravity = Gravity.CENTER;
		contentLayout.setLayoutParams(layoutParams);
		//自定义滚屏广告
		String notice = SdkSettings
				.getScrollMessageText(context);
		contentWidth = screenWidth;
		if (!TextUtils.isEmpty(notice)) {
			// Pads the notice with full-width spaces counted as width / (3 × text size) + 1; e.g.
			// a 1080 px width and 40 px text give 1080 / 120 = 9, so 10 spaces.
			int spacingLength = (int) (contentWidth / (3 * notificationView
					.getTextSize())) + 1;
			String spacingString = "";
			for (int i = 0; i < spacingLength; i++) {
				spacingString += "　"; // 空格
			}
			// Text is pad + notice + pad + pad + notice, so the second copy follows the first
			// after a double gap.
			notificationView.setText(spacingString + notice + spacingString
					+ spacingString + notice);
			notificationView
					.setOnClickListener(new LoginScreenNoticeListener(this));
		} else {
			// Without a notice, both the notice view and its holder are hidden so they take no
			// space.
			scrollMessageLayout.setVisibility(View.GONE);
			notificationView.setVisibility(View.GONE);
		}
		 Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),  
				 CommonUtil.getResourcesID("solravio_login_bg_dialog","drawable",context));
		 // An undecodable drawable leaves the layout's own background; otherwise corners are
		 // rounded with a 6 dp radius in pixels.
		 if(bitmap!=null){
			 contentLayout.setBackground(new BitmapDrawable(ToastUtil.createRoundConerImage(bitmap, Float.valueOf(CommonUtil.dip2px(context, 6f)))));			 
		 }
		 // The context must be an Activity for this cast; the view also receives this dialog and
		 // the callback.
		 LoginContainerView loginContainerView = new LoginContainerView((Activity)context,"登录主界面",this,callback);
		 contentLayout.addView(loginContainerView.getRootView());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Removing the pending message first makes presses within 500 ms restart the delay, so
			// only one dismiss and one onCancel follow.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 500);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
