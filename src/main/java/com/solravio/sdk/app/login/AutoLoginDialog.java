/*
 * Shows a short banner dialog that slides in, then slides out and closes itself unless the user
 * taps its switch button. show() posts message 0 to AutoLoginHandler with a 1700 ms delay. The
 * handler plays slideOut and, 200 ms later, calls the listener's autoEnd() and dismisses.
 * AutoLoginShowListener runs slideIn once the window appears. AutoLoginSwitchListener cancels the
 * pending messages and reports clickSwitch() instead. Handler, listener and views are package
 * fields so these helper classes can reach them.
 */
package com.solravio.sdk.app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravio.sdk.framework.utils.CommonUtil;

public class AutoLoginDialog extends Dialog {

	private int screenWidth;
	private int screenHeight;
	private int offsetX;
	private int offsetY;
	Context context;
	LinearLayout contentLayout;
	private TextView nameView;
	private Button switchButton;
	AutoLoginListener listener;
	/**
	 * Multiplier for the wait between the start of the slide-out and the final message; with 1 the
	 * wait equals the 200 ms animation.
	 */
	int slideCount = 1;
	/**
	 * Created with the dialog, so it uses the looper of the thread that constructs the dialog.
	 */
	Handler handler = new AutoLoginHandler(this);

	/**
	 * Callbacks for the two ways the banner ends; a switch click removes the pending timer
	 * messages, so autoEnd() is skipped once clickSwitch() has fired.
	 */
	public interface AutoLoginListener {
		void autoEnd();
		void clickSwitch();
	}

	/**
	 * Screen size is read once here; onCreate sizes the banner from the width only.
	 */
	public AutoLoginDialog(Context context) {
		super(context);
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
	}

	/**
	 * Starts the view shifted up by its bottom coordinate, so its bottom edge meets the parent's
	 * top, and moves it down into place over 200 ms; fill-after keeps the end position.
	 */
	final void slideIn(View view, Context context) {
		Animation animation = new TranslateAnimation(0.0F, 0.0F,
				-view.getBottom(), 0.0F);
		animation.setDuration(200L);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/**
	 * Reverse of slideIn: moves the view up by its bottom coordinate so it ends out of sight, and
	 * fill-after keeps it there until the dialog is dismissed.
	 */
	final void slideOut(View view, Context context) {
		Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
				-view.getBottom());
		animation.setDuration(200L);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
	
	public void setListener(AutoLoginListener listener){
		this.listener = listener;
	}
	/**
	 * Null or empty names are ignored. Because nameView is only found in onCreate, a call made
	 * before the dialog is created is dropped.
	 */
	public void setName(CharSequence name){
		if(!TextUtils.isEmpty(name)){
			if(nameView!=null){
				nameView.setText(name);
			}
		}
	}
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(CommonUtil.getResourcesID("solravio_dialog_theme_main","style", context));
		setContentView(CommonUtil.getResourcesID("solravio_login_auto_new",	"layout", context));
		contentLayout = (LinearLayout)findViewById(CommonUtil.getResourcesID("mContent", "id", context));
		LinearLayout.LayoutParams layoutParams ;
		// Banner is 60% of the screen width in landscape and 90% in portrait, with a height of 13%
		// of that width; e.g. a portrait width of 1080 gives 972 by 126 px.
		if(CommonUtil.isScreenLandscape(context)){
			layoutParams = new LinearLayout.LayoutParams(
					(int) (screenWidth * 0.6),
					(int) (screenWidth * 0.6 * 0.13));
			offsetX = (int) (screenWidth * 0.6)/2;
			offsetY = (int) (screenWidth * 0.6 * 0.13)/2;
		}else {
			layoutParams = new LinearLayout.LayoutParams(
					(int) (screenWidth * 0.9),
					(int) (screenWidth * 0.9 * 0.13));
			offsetX = (int) (screenWidth * 0.9);
			offsetY = (int) (screenWidth * 0.9 * 0.13)/2;

		}
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		contentLayout.setLayoutParams(layoutParams);
		// Slide-in is started from the show callback, so the view's bottom coordinate used as the
		// slide distance is read once the window is shown.
		setOnShowListener(new AutoLoginShowListener(this));
		nameView = (TextView) findViewById(CommonUtil.getResourcesID("login_auto_name", "id", context));
		switchButton = (Button)findViewById(CommonUtil.getResourcesID("login_auto_switch", "id", context));
		switchButton.setOnClickListener(new AutoLoginSwitchListener(this));
	}
	
	@Override
	public void show() {
		
		// The timer starts before super.show(), so the 1700 ms include the 200 ms slide-in.
		handler.sendEmptyMessageDelayed(0, 1700L);	
		super.show();
	}

}
