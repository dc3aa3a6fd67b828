package com.solravio.sdk.framework.view.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravio.sdk.framework.utils.CommonUtil;

public class AlertDialogBuilder extends BaseAlertDialog {

    private final String[] buttonTexts = {"取消", "确定"};
    private boolean showTitle = true;
    private int backgroundColor = Color.WHITE;
    private float cornerRadius = 3f;
    private String content = "";
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private float[] buttonTextSize = {15f, 15f};
    private int[] buttonTextColor = {Color.BLACK, Color.BLACK};
    private int buttonPressColor = Color.LTGRAY;
    private float widthScale = 0.8f;

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public AlertDialogBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AlertDialogBuilder cornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public AlertDialogBuilder content(String content) {
        this.content = content;
        return this;
    }

    public AlertDialogBuilder contentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public AlertDialogBuilder contentTextColor(int color) {
        this.contentTextColor = color;
        return this;
    }

    public AlertDialogBuilder dividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    public AlertDialogBuilder buttonTextSize(float[] sizes) {
        this.buttonTextSize = sizes;
        return this;
    }

    public AlertDialogBuilder buttonTextColor(int[] colors) {
        this.buttonTextColor = colors;
        return this;
    }

    public AlertDialogBuilder buttonPressColor(int color) {
        this.buttonPressColor = color;
        return this;
    }

    public AlertDialogBuilder widthScale(float scale) {
        this.widthScale = scale;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = CommonUtil.dip2px(context, 15);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(CommonUtil.dip2px(context, cornerRadius));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(background);
        if (showTitle) {
            TextView title = new TextView(context);
            title.setText("温馨提示");
            title.setTextColor(contentTextColor);
            title.setPadding(padding, padding, padding, 0);
            layout.addView(title);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentTextColor);
        contentView.setPadding(padding, padding, padding, padding);
        layout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        layout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        for (int i = 0; i < buttonTexts.length; i++) {
            TextView button = new TextView(context);
            button.setText(buttonTexts[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(buttonTextSize[i]);
            button.setTextColor(buttonTextColor[i]);
            StateListDrawable pressed = new StateListDrawable();
            pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(buttonPressColor));
            pressed.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            button.setBackground(pressed);
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(new AlertButtonClickListener(this, i));
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        layout.addView(buttons);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
