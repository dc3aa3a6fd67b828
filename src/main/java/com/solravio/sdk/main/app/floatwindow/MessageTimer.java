package com.solravio.sdk.main.app.floatwindow;

import android.os.CountDownTimer;

class MessageTimer extends CountDownTimer {
    final FloatWindowManager manager;

    MessageTimer(FloatWindowManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (manager.messagePopup != null && manager.messagePopup.isShowing()) {
            manager.messagePopup.dismiss();
        }
        if (manager.floatView != null) {
            manager.floatView.setOnTouchListener(new FloatTouchListener(manager));
        }
        if (manager.hideTimer != null) {
            manager.hideTimer.start();
        }
    }
}
