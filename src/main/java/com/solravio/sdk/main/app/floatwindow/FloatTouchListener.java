package com.solravio.sdk.main.app.floatwindow;

import android.view.MotionEvent;
import android.view.View;

class FloatTouchListener implements View.OnTouchListener {
    final FloatWindowManager manager;

    FloatTouchListener(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        manager.posX = event.getRawX();
        manager.posY = event.getRawY() - manager.getStatusBarHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                manager.touchOffsetX = event.getX();
                manager.touchOffsetY = event.getY();
                manager.lastRawX = manager.posX;
                manager.lastRawY = manager.posY;
                if (manager.hideTimer != null) {
                    manager.hideTimer.cancel();
                }
                manager.loadIcon(manager.logoIcon, 1);
                return false;
            case MotionEvent.ACTION_MOVE:
                manager.savePosition();
                return false;
            case MotionEvent.ACTION_UP:
                manager.updateScreenSize();
                manager.savePosition();
                manager.scheduleEdgeSnap();
                if (manager.hideTimer != null) {
                    manager.hideTimer.start();
                }
                return !manager.isDragGesture(v);
            default:
                return false;
        }
    }
}
