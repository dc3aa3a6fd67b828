/*
 * Bridges Android's CountDownTimer to a CountDownTool, passing ticks and completion to the tool's
 * feedback listener, which is looked up again at each event.
 */
package com.solravio.sdk.framework.model;

import android.os.CountDownTimer;

class CountDownTimerAdapter extends CountDownTimer {
    final CountDownTool tool;

    public CountDownTimerAdapter(CountDownTool tool, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tool = tool;
    }

    @Override
    public void onFinish() {
        if (tool.feedBack != null) {
            tool.feedBack.onEnd();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tool.feedBack != null) {
            // Whole seconds left, truncated: 4999 ms reports 4.
            tool.feedBack.onTick((int) millisUntilFinished / 1000);
        }

    }
}
