/*
 * Sample activity that wires an SDK manager to a column of buttons for login, account switch, role
 * info, payment, exit and data clearing. Each button gets a small listener that holds this
 * activity. The listeners and callbacks reach the SDK through the package-visible sdk field, so
 * that field must be set in onCreate before any of them fire. Pause, resume and stop are forwarded
 * to the SDK, and the back key becomes an SDK exit request.
 */
package com.solravio.sdk.main.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solravio.open.main.OpenHttpUtils;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.utils.CommonUtil;

public class MayaDemoActivity extends Activity {
	/**
	 * Set in onCreate from SdkManager.getInstance(); it is null before that.
	 */
	SdkManager sdk;
	private String appId = "YOUR_APP_KEY";

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The HTTP helper is initialised with the application context first, ahead of any SDK
		// call.
		OpenHttpUtils.getInstance().init(this.getApplication());
		sdk = SdkManager.getInstance();
		sdk.init(this, appId, new InitResultCallback(this));
		// The switch and logout listeners are registered right after init and before any button
		// can be tapped.
		sdk.setUserSwitchCallback(new UserSwitchCallback(this));
		sdk.setUserLogoutCallback(new UserLogoutCallback(this));

		Button loginb = new Button(this);
		loginb.setText("登录|注册");
		loginb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		loginb.setOnClickListener(new LoginClickListener(this));

		Button swLogin = new Button(this);
		swLogin.setText("切换账号");
		swLogin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		swLogin.setOnClickListener(new SwitchClickListener(this));

		Button roleButton = new Button(this);
		roleButton.setText("录入角色");
		roleButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		roleButton.setOnClickListener(new RoleClickListener(this));

		Button clearButton = new Button(this);
		clearButton.setText("清除数据");
		clearButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		clearButton.setOnClickListener(new ClearDataClickListener(this));

		Button exitButton = new Button(this);
		exitButton.setText("退出游戏");
		exitButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		exitButton.setOnClickListener(new ExitClickListener(this));

		Button payButton = new Button(this);
		payButton.setText("支付");
		payButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		payButton.setOnClickListener(new PayClickListener(this));

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// Views are added in a different order from their creation: login, switch, role, pay,
		// exit, clear.
		mainLayout.addView(loginb);
		mainLayout.addView(swLogin);
		mainLayout.addView(roleButton);
		mainLayout.addView(payButton);
		mainLayout.addView(exitButton);
		mainLayout.addView(clearButton);
		mainLayout.setBackgroundColor(Color.WHITE);

		setContentView(mainLayout);
		// Each onCreate stores a fresh run id: the MD5 of the device id joined with the current
		// time in milliseconds, so it changes on every launch.
		GameDataStore.setSdkRunID(this,
				CommonUtil.Md5(CommonUtil.getMobileDevId(this) + System.currentTimeMillis()));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true; the activity closes only if
		// BackKeyExitCallback receives success.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sdk.userExit(this, new BackKeyExitCallback(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();
		sdk.onPause();
	}

	protected void onResume() {
		super.onResume();
		sdk.onResume();
	}

	protected void onStop() {
		super.onStop();
		sdk.onStop();
	}
}
