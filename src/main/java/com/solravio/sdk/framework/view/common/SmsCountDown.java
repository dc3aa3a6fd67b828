package com.solravio.sdk.framework.view.common;

import android.app.Activity;
import android.widget.TextView;

import com.solravio.sdk.framework.model.CountDownTool;

public class SmsCountDown implements CountDownTool.CountDownFeedBack {

    private final TextView textView;
    private final CountDownTool countDownTool;

    public SmsCountDown(TextView textView, int seconds, Activity activity) {
        this.textView = textView;
        this.countDownTool = new CountDownTool(seconds);
        this.countDownTool.setFeedBack(this);
    }

    public void start() {
        countDownTool.start();
    }

    public void stop() {
        countDownTool.cancel();
    }

    public void reset() {
        countDownTool.cancel();
    }

    @Override
    public void onStart() {
        textView.setClickable(false);
    }

    @Override
    public void onTick(int second) {
        textView.setText(second + "秒");
    }

    @Override
    public void onEnd() {
        textView.setText("重新发送");
        textView.setClickable(true);
    }
}
