package com.evletix.mzsdk;

import android.widget.Toast;

/**
 * 演示游戏收到的SDK结果
 */
class DemoSDKListener extends DefaultMZSDKListener {
    final MZDemoActivity activity;

    DemoSDKListener(MZDemoActivity activity) {
        this.activity = activity;
    }

    private void show(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitResult(InitResult result) {
        show("初始化成功");
    }

    @Override
    public void onLoginResult(String result) {
        show("登录成功:" + result);
    }

    @Override
    public void onSwitchAccount(String accountInfo) {
        show("切换账号:" + accountInfo);
    }

    @Override
    public void onLogout() {
        show("已注销");
    }

    @Override
    public void onPayResult(PayResult result) {
        show("支付成功:" + result.getProductName());
    }

    @Override
    public void onResult(int what, String msg) {
        show("失败(" + what + "):" + msg);
    }
}
