package com.solravio.sdk.main.app.floatwindow;

import android.os.CountDownTimer;

class FloatHideTimer extends CountDownTimer {
    final FloatWindowManager manager;

    FloatHideTimer(FloatWindowManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        int half = manager.floatView.getWidth() / 2;
        if (manager.isOnRightSide()) {
            manager.layoutParams.x = manager.screenWidth - half;
            manager.loadIcon(manager.logoIcon, 2);
        } else {
            manager.layoutParams.x = -half;
            manager.loadIcon(manager.logoIcon, 3);
        }
        try {
            FloatWindowManager.windowManager.updateViewLayout(manager.floatView, manager.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
