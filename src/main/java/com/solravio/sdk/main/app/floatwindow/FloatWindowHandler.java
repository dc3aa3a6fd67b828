package com.solravio.sdk.main.app.floatwindow;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

class FloatWindowHandler extends Handler {
    final FloatWindowManager manager;

    FloatWindowHandler(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                showBeside(manager.messagePopup, true);
                break;
            case 1:
                showBeside(manager.messagePopup, false);
                break;
            case 2:
                showBeside(manager.menuPopup, true);
                break;
            case 3:
                showBeside(manager.menuPopup, false);
                break;
            case 5:
                manager.layoutParams.x = manager.isOnRightSide() ? manager.screenWidth - manager.floatView.getWidth() : 0;
                FloatWindowManager.windowManager.updateViewLayout(manager.floatView, manager.layoutParams);
                break;
            default:
                break;
        }
    }

    private void showBeside(PopupWindow popup, boolean rightSide) {
        if (popup == null || popup.isShowing()) {
            return;
        }
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = rightSide ? manager.layoutParams.x - content.getMeasuredWidth()
                : manager.layoutParams.x + manager.floatView.getWidth();
        popup.showAtLocation(manager.floatView, Gravity.LEFT | Gravity.TOP, x, manager.layoutParams.y);
    }
}
