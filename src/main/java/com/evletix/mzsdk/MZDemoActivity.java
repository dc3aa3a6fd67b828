package com.evletix.mzsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evletix.mzsdk.mayasdk.MAYAUser;

/**
 * 游戏侧演示：MZSDK + MAYA渠道插件
 */
public class MZDemoActivity extends Activity {
    static final String ROLE_ID = "007";
    static final String ROLE_NAME = "詹姆斯邦德";
    static final String ROLE_LEVEL = "88";
    static final int SERVER_ID = 1;
    static final String SERVER_NAME = "开天辟地";

    IUser user;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MZSDK.getInstance().init(this);
        MZSDK.getInstance().setSDKListener(new DemoSDKListener(this));
        user = new MAYAUser(this);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(button("登录", new LoginClickListener(this)));
        mainLayout.addView(button("切换账号", new SwitchClickListener(this)));
        mainLayout.addView(button("提交角色", new RoleClickListener(this)));
        mainLayout.addView(button("支付", new PayClickListener(this)));
        mainLayout.addView(button("注销", new LogoutClickListener(this)));
        mainLayout.addView(button("退出游戏", new ExitClickListener(this)));
        mainLayout.setBackgroundColor(Color.WHITE);
        setContentView(mainLayout);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(listener);
        return button;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            user.exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MZSDK.getInstance().onNewIntent(intent);
    }

    protected void onStart() {
        super.onStart();
        MZSDK.getInstance().onStart();
    }

    protected void onRestart() {
        super.onRestart();
        MZSDK.getInstance().onRestart();
    }

    protected void onResume() {
        super.onResume();
        MZSDK.getInstance().onResume();
    }

    protected void onPause() {
        super.onPause();
        MZSDK.getInstance().onPause();
    }

    protected void onStop() {
        super.onStop();
        MZSDK.getInstance().onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        MZSDK.getInstance().onDestroy();
    }
}
