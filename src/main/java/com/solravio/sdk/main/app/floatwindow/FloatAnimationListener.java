package com.solravio.sdk.main.app.floatwindow;

import android.view.View;
import android.view.animation.Animation;

class FloatAnimationListener implements Animation.AnimationListener {
    final FloatWindowManager manager;

    FloatAnimationListener(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        manager.floatIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
