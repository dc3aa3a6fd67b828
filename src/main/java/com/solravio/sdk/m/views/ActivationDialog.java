/*
 * Shows a dialog that cannot be cancelled, asking for an activation code and offering a web page
 * or a QQ group as ways to get one. Pressing enter sends the code through RequestSender with an
 * ActivationInitCallback. That callback, then ActivationQueryCallback and ActivationCodeCallback,
 * each pass the response to the next parsing step of initApi. The chain ends in dismissal on
 * status 1, or in an error shown through showError. setActivationParams must supply a non-empty id
 * before entering works.
 */
package com.solravio.sdk.m.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.core.http.RequestSender;
import com.solravio.sdk.core.http.ResponseParser;
import com.solravio.sdk.m.utils.MCommonUtil;
import com.solravio.sdk.m.utils.WebDialogUtil;

public class ActivationDialog extends Dialog implements View.OnClickListener{
	private Context context;

	// 接口解析类
	ResponseParser initApi;
	// 激活码网络访问类
	private RequestSender codeApi;

	// 屏幕宽度
	private int screenWidth;

	/**
	 * Empty by default, so until setActivationParams runs, each related click shows a toast
	 * instead of acting.
	 */
	private String webUrl = "";
	private String qqGroup = "";
	private String activationId = "";
	
	// 游戏名称
	private TextView gameNameView;
	// 激活码输入框
	private EditText codeInput;
	// 错误提示
	private TextView tipsView;
	// 进入游戏按钮
	private Button enterButton;
	// 获取激活码的两个分支
	private RelativeLayout webGetCodeLayout;
	private RelativeLayout qqGetCodeLayout;
	// 布局文件
	private LinearLayout contentLayout;

	public ActivationDialog(Context context) {
		super(context);
		this.context = context;
		WindowManager wm = (WindowManager) 
				context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// Measured once here; adjustLayout sizes the dialog from this width even if the
		// orientation changes later.
		screenWidth = metrics.widthPixels;
		// 初始化网络访问类
		initApi = new ResponseParser(context);
		codeApi = new RequestSender(context);
	}

	private void initViews () {
		// Runs after setContentView in onCreate, since findViewById searches the inflated layout;
		// ids are looked up by name at runtime.
		contentLayout = (LinearLayout) findViewById(
				MCommonUtil.getResourcesID("activation_content", "id", context));
		adjustLayout(contentLayout);

		gameNameView = (TextView) findViewById(
				MCommonUtil.getResourcesID("activation_gamename", "id", context));
		codeInput = (EditText) findViewById(
				MCommonUtil.getResourcesID("activation_edittext_input", "id", context));
		tipsView = (TextView) findViewById(
				MCommonUtil.getResourcesID("activation_text_tips", "id", context));

		enterButton = (Button) findViewById(
				MCommonUtil.getResourcesID("solravio_activation_entergame", "id", context));
		webGetCodeLayout = (RelativeLayout) findViewById(
				MCommonUtil.getResourcesID("solravio_activation_getcode_web", "id", context));
		qqGetCodeLayout = (RelativeLayout) findViewById(
				MCommonUtil.getResourcesID("solravio_activation_getcode_qq", "id", context));

		enterButton.setOnClickListener(this);
		webGetCodeLayout.setOnClickListener(this);
		qqGetCodeLayout.setOnClickListener(this);
	}

	/**
	 * 调整布局宽度高度
	 */
	private void adjustLayout (LinearLayout layout) {
		FrameLayout.LayoutParams params;
		if (CommonUtil.isScreenLandscape(context)) {	// 横屏
			// Height is 76% of the width. Landscape at screenWidth 1920 gives 960 by 729; portrait
			// at 1080 gives 972 by 738 after truncation to int.
			params = new FrameLayout.LayoutParams((int) (screenWidth * 0.5), (int) (screenWidth * 0.5 * 0.76));
		} else {	// 竖屏	
			params = new FrameLayout.LayoutParams((int) (screenWidth * 0.9), (int) (screenWidth * 0.9 * 0.76));
		}
		params.gravity = Gravity.CENTER;
		layout.setLayoutParams(params);
	}

	private void showToast (String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Package-private and final so the activation callbacks can report results; showing an error
	 * also clears the input so the user must retype the code.
	 */
	final void showError (boolean show, String tips) {
		if (show) {
			tipsView.setVisibility(View.VISIBLE);
			tipsView.setText(tips);
			codeInput.setText("");
		} else {
			tipsView.setVisibility(View.GONE);
		}
	}

	/**
	 * 加群
	 */
	private boolean openQqGroup (String group) {
		boolean enter = false;
		String key = group;
		Intent intent = new Intent();
		// The group key goes unencoded onto the end of the fixed URI. If no app can handle it,
		// startActivity throws, and the catch turns that into a toast and a false result.
		intent.setData(Uri
				.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
						+ key));
		try {
			context.startActivity(intent);
			enter = true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			e.printStackTrace();
			showToast("未安装手Q或安装的版本不支持");
			enter = false;
		}
		return enter;
	}

	/**
	 * 设置激活ID、QQ群与激活网址
	 */
    public void setActivationParams (String id, String qq, String activationWeb) {
    	this.webUrl = activationWeb;
    	this.qqGroup = qq;
    	this.activationId = id;
    }

	@Override
	public void onClick(View v) {
		if(v == enterButton){	// 进入游戏
			String input = codeInput.getText().toString();
			if(TextUtils.isEmpty(input)){
				showToast("激活码不可以为空");
			}else{
				// Checked after the input, so an empty code is reported first; TextUtils.isEmpty
				// treats a null id as empty too.
				if(TextUtils.isEmpty(activationId)){
					showToast("激活ID为空，请检查接口数据");
					return;
				}
				// Hides any earlier error before the request; a later failure in the chain shows
				// it again.
				showError(false, "");

				codeApi.activateCode(activationId, input, true, new ActivationInitCallback(this));
			}
		}
		if(v == webGetCodeLayout){	// 从网页获取激活码
			if(TextUtils.isEmpty(webUrl)){
				showToast("暂时还没有激活码官网地址");
			}else{
				// Back navigation is allowed, there are no close tips, and there is no callback,
				// so the web dialog's result is not observed.
				WebDialogUtil.showWebDialog(context, webUrl, true, false, null);
			}
		}
		if(v == qqGetCodeLayout){	// 从QQ群获取激活码
			if(TextUtils.isEmpty(qqGroup)){
				showToast("暂时无法从QQ群获取激活码");
			}else{
				this.openQqGroup(qqGroup);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated layout uses it.
		this.getContext().setTheme(CommonUtil.getResourcesID("solravio_dialog_theme_main", "style", context));
		this.setContentView(CommonUtil.getResourcesID("solravio_dialog_activation", "layout", context));
		initViews();
		gameNameView.setText(MCommonUtil.getAppName(context));
		// Back presses and outside taps cannot close the dialog; the activation chain dismisses it
		// when the status is 1.
		setCancelable(false);
		this.setCanceledOnTouchOutside(false);
	}

}
