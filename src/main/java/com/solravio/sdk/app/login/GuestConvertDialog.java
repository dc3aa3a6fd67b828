/*
 * Shows a centered dialog whose content is a BindLoginView built for the hosting Activity, drawn
 * on a rounded bitmap background. Its size comes from the screen width read at construction. The
 * back key does not close the dialog at once. Instead it posts a delayed message to
 * GuestConvertDismissHandler, which dismisses the dialog when the message is delivered.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.s.app.login.account.BindLoginView;

public class GuestConvertDialog extends Dialog {

	private int screenWidth;
	private int screenHeight;
	private Context context;
	private FrameLayout contentLayout;
	
	/**
	 * Dismisses the dialog on any message it delivers.
	 */
	private Handler handler = new GuestConvertDismissHandler(this);
	/**
	 * The context must be an Activity, since onCreate casts it to build BindLoginView.
	 */
	public GuestConvertDialog(Context context) {
		super(context);
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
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
		FrameLayout.LayoutParams layoutParams ;
		// Content box is 60% of the screen width in landscape and 90% in portrait, and 65% as tall
		// as it is wide; e.g. a landscape width of 2000 gives 1200 by 780 px.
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
		 Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),  
				 CommonUtil.getResourcesID("solravio_login_bg_dialog","drawable",context));
		 // When the drawable cannot be decoded, the layout's own background is kept. Otherwise the
		 // corners are rounded with a 6 dp radius converted to pixels.
		 if(bitmap!=null){
			 contentLayout.setBackground(new BitmapDrawable(ToastUtil.createRoundConerImage(bitmap, Float.valueOf(CommonUtil.dip2px(context, 6f)))));			 
		 }
		 BindLoginView bindLoginView = new BindLoginView((Activity)context,"游客转正",this);
		 contentLayout.addView(bindLoginView.getRootView());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Consumes the back key and closes 500 ms later; each press posts its own message, so
			// several presses mean several dismiss calls.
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
