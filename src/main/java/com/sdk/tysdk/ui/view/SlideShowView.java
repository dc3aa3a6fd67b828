package com.sdk.tysdk.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 退出弹窗的广告位
 */
public class SlideShowView extends FrameLayout {
    public Activity mActivity;

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
