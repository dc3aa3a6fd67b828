/*
 * Shows a loading spinner dialog, built in code, that stays up for at least timeoutSeconds after
 * the animation starts. show() posts message 0 to LoadingHandler after 100 ms, and that message
 * starts LoadingSmile and schedules message 1. Message 1 sets loadComplete. A dismiss() that
 * arrives earlier only sets dismissPending, and message 1 completes it by calling dismiss() again.
 * The handler reads and writes loadingView, timeoutSeconds and both flags directly.
 */
package com.solravio.sdk.framework.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravio.sdk.framework.utils.CommonUtil;

/**
 * 加载提示框
 */
public class LoadingDialog extends Dialog {

	private Context context;
	/**
	 * 动画
	 */
	LoadingSmile loadingView;
	/**
	 * 最短显示时长(秒)，到时后才允许关闭
	 */
	int timeoutSeconds = 1; 

	/**
	 * Set to true by LoadingHandler once the minimum display time has passed. It is reset to false
	 * after each real dismissal.
	 */
	boolean loadComplete = false;

	/**
	 * Records a dismiss request that came in before loadComplete, so LoadingHandler can close the
	 * dialog later.
	 */
	boolean dismissPending = false;

	private CharSequence message;

	private TextView messageView;

	Handler handler = new LoadingHandler(this);

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	private void resetState() {
		loadComplete = false;
		dismissPending = false;
	}

	/**
	 * Stores the text and shows it only when it is non-empty and the view already exists. Before
	 * onCreate has run, the view keeps its default text.
	 */
	public void setMessage(CharSequence message) {
		this.message = message;
		if (!TextUtils.isEmpty(this.message) && messageView != null) {
			messageView.setText(this.message);
		}
	}
	
	/**
	 * Example: show at 0 ms, animation starts at 100 ms, loadComplete at 1100 ms. A dismiss at 500
	 * ms only sets dismissPending, and the handler closes the dialog at 1100 ms. A call while the
	 * dialog is neither complete nor showing is ignored.
	 */
	@Override
	public void dismiss() {
		if (loadComplete) {
			loadingView.stop();
			super.dismiss();
			// Clears both flags so the next show() again has to wait out the full minimum time.
			resetState();
		} else if (isShowing()) {
			dismissPending = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getContext().setTheme(
				CommonUtil.getResourcesID("solravio_dialog_theme_main", "style", context));
		// A full-size centred layout that holds a 120 dp square box with the loading background.
		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER);

		RelativeLayout container = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(
				CommonUtil.dip2px(context, 120), CommonUtil.dip2px(context, 120));
		container.setGravity(Gravity.CENTER);

		int padding = CommonUtil.dip2px(context, 10);
		int background = CommonUtil.getResourcesID("solravio_bg_loading", "drawable", context);
		container.setPadding(padding,padding,padding,padding);
		container.setBackgroundResource(background);
		layout.addView(container, containerParam);

		loadingView = new LoadingSmile(context);
		// The fixed id lets messageView be placed BELOW the spinner with a RelativeLayout rule.
		loadingView.setId(1);
		RelativeLayout.LayoutParams loadingParam = new RelativeLayout.LayoutParams(
				CommonUtil.dip2px(context, 50), CommonUtil.dip2px(context, 50));
		loadingParam.bottomMargin = CommonUtil.dip2px(context, 10);
		loadingParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		container.addView(loadingView, loadingParam);

		messageView = new TextView(context);
		messageView.setText(CommonUtil.getStringByName("solravio_loading", context));
		messageView.setTextColor(CommonUtil.getColorByName("solravio_white", context));
		RelativeLayout.LayoutParams messageViewParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		messageViewParam.addRule(RelativeLayout.BELOW, loadingView.getId());
		messageViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		container.addView(messageView, messageViewParam);

		setContentView(layout);
	}

	@Override
	public void show() {
		// Message 0 is queued before super.show(). The 100 ms delay lets onCreate, which runs
		// inside the first show, create loadingView before the handler uses it.
		handler.sendEmptyMessageDelayed(0, 100);
		super.show();
	}
}
